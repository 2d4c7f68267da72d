/*
 * Routes the caller's code to the fileSharePermissionsCheck URI through the router DSL and checks
 * the first result before delivering it. When an adapter is present, the value is resolved against
 * Boolean: a MutableLiveData is wrapped using the nested type, and anything else goes through
 * convert. Without an adapter, only a Boolean is accepted.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.builder.router.RouterBuildable
import com.lanbevo.route.adapter.LiveDataAdapter
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException

internal class EnterpriseContextCompanionFileSharePermissionsCheckClosure(
  private val code: Int,
  private val rubikReceiveResult0: (Any?) -> Unit
) : (DSLRouterBuildable) -> Unit {
  public override fun invoke(routerBuildable: DSLRouterBuildable) {
    routerBuildable.uri = "bd_netdisk://com.baidu.netdisk.enterprise/fileSharePermissionsCheck"
    routerBuildable.setVersion(700)
    routerBuildable.queries {
      put("code", code)
    }
    (routerBuildable as RouterBuildable).receiveResult { results ->
      val adapter = results.receive(0).adapter
      var sv: Any? = results.receive(0).value
      if(adapter != null) {
        val type = object : TypeToken<Boolean>() { }.type
           ?: throw BadTypeException(Boolean::class.java.name)
        val resolver = adapter.TypeResolver(type)
        if(sv is MutableLiveData<*>) {
          val adaptedValue: Any? =
              resolver.getNested()?.let { LiveDataAdapter(sv as LiveData<*>, it) }
          if(adaptedValue !is Boolean) throw
              BadValueException(Boolean::class.java.name,
              adaptedValue?.let { it::class.java.name } ?: "null")
          sv = adaptedValue
        } else {
          sv = resolver.convert(sv)
        }
      } else {
        // With no adapter, null or any non-Boolean value throws BadValueException, while a raw
        // true or false goes straight to the callback.
        if(sv !is Boolean) throw
            BadValueException(Boolean::class.java.name, sv?.let { it::class.java.name } ?: "null")
      }
      // Reached only after validation succeeds, so any exception above means the callback never
      // runs.
      rubikReceiveResult0(sv)
    }
  }
}
