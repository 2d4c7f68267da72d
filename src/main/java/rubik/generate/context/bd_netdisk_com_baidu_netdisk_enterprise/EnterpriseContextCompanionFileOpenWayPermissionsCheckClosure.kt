/*
 * Sends the caller's code to the fileOpenWayPermissionsCheck URI, then validates the first
 * returned result and passes it to the callback. If the result carries an adapter, a resolver
 * built for Boolean either wraps a MutableLiveData or converts the value. Without an adapter, the
 * raw value must already be a Boolean.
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

internal class EnterpriseContextCompanionFileOpenWayPermissionsCheckClosure(
  private val code: Int,
  private val rubikReceiveResult0: (Any?) -> Unit
) : (DSLRouterBuildable) -> Unit {
  public override fun invoke(routerBuildable: DSLRouterBuildable) {
    routerBuildable.uri = "bd_netdisk://com.baidu.netdisk.enterprise/fileOpenWayPermissionsCheck"
    routerBuildable.setVersion(700)
    routerBuildable.queries {
      put("code", code)
    }
    (routerBuildable as RouterBuildable).receiveResult { results ->
      val adapter = results.receive(0).adapter
      // Only index 0 of the results is read, here for its value and above for its adapter.
      var sv: Any? = results.receive(0).value
      if(adapter != null) {
        val type = object : TypeToken<Boolean>() { }.type
           ?: throw BadTypeException(Boolean::class.java.name)
        val resolver = adapter.TypeResolver(type)
        if(sv is MutableLiveData<*>) {
          val adaptedValue: Any? =
              resolver.getNested()?.let { LiveDataAdapter(sv as LiveData<*>, it) }
          // If getNested() returns null, adaptedValue is null, so this throws and reports "null"
          // as the type found.
          if(adaptedValue !is Boolean) throw
              BadValueException(Boolean::class.java.name, adaptedValue?.let {
                  it::class.java.name } ?: "null")
          sv = adaptedValue
        } else {
          // A converted value goes on to the callback without a Boolean check.
          sv = resolver.convert(sv)
        }
      } else {
        if(sv !is Boolean) throw BadValueException(Boolean::class.java.name, sv?.let {
            it::class.java.name } ?: "null")
      }
      rubikReceiveResult0(sv)
    }
  }
}
