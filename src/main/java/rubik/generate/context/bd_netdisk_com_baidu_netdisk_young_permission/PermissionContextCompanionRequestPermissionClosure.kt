/*
 * Builds the router request for the permission route, sending the activity, the permission names
 * and the Int type as query values. It then converts the first route result to a Boolean for
 * onReceive. The instance is itself the builder lambda, so the router calls invoke with its DSL
 * builder, and the result handler runs later, when the route answers.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_permission

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.builder.router.RouterBuildable
import com.lanbevo.route.adapter.AdaptedLiveData
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException

internal class PermissionContextCompanionRequestPermissionClosure(
  private val activity: Activity,
  private val permissions:  Array<String>,
  private val type: Int,
  private val onReceive: (Boolean) -> Unit
) : (DSLRouterBuildable) -> Unit {
  override fun invoke(router: DSLRouterBuildable) {
    router.setUri("bd_netdisk://com.baidu.netdisk.young.permission/request/permission")
    router.setVersion(700)
    router.query {
      put("activity", activity)
      put("permissions", permissions)
      put("type", type)
    }
    // Reads the first result, converts it through its adapter if there is one, and requires a Boolean
    (router as RouterBuildable).onResult { results: RouteCallback ->
      val adapter = results.resultAt(0).adapter
      var value: Any? = results.resultAt(0).value
      if (adapter != null) {
        // This local type shadows the Int field, which the query above has already read; the
        // anonymous TypeToken subclass keeps Boolean as the target type for the adapter.
        val token = object : TypeToken<Boolean>() {}
        val type = token.type ?: throw BadTypeException(Boolean::class.java.name)
        val wrappedAdapter = adapter.Adapter(type)
        if (value is MutableLiveData<*>) {
          val _adapter = wrappedAdapter.elementAdapter()
          val v: Any? = if (_adapter != null) {
            @Suppress("UNCHECKED_CAST")
            val _v = value as LiveData<Any?>
            AdaptedLiveData(_v, _adapter)
          } else null
          // A non-Boolean result here raises BadValueException naming the expected class and the
          // actual one, or "null".
          value = if (v is Boolean) v else throw BadValueException(Boolean::class.java.name, v?.javaClass?.name ?: "null")
        } else value = wrappedAdapter.convert(value)
      } else {
        value = if (value is Boolean) value else throw BadValueException(Boolean::class.java.name, value?.javaClass?.name ?: "null")
      }
      @Suppress("UNCHECKED_CAST")
      val receive = onReceive as (Any?) -> Unit
      receive(value)
    }
  }
}
