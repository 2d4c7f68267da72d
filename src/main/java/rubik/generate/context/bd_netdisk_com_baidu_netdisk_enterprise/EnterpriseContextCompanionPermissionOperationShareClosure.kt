/*
 * Builds the router request for the permissionOperationShare path and registers a result handler
 * whose output goes to the callback held in rubikReceiveResult0. After the URI and version 700 are
 * set, the builder is cast to RouterBuildable so that onResult can be attached; the cast fails for
 * any other builder type. The handler takes result 0 and converts it through a typed adapter when
 * that result has one. Otherwise the handler requires the value to be an Int before calling back,
 * and throws BadValueException if it is not.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.builder.router.RouterBuildable
import com.lanbevo.route.adapter.AdaptedLiveData
import com.lanbevo.route.adapter.BeanTypeAdapter
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import java.lang.reflect.Type

internal class EnterpriseContextCompanionPermissionOperationShareClosure(
  private val rubikReceiveResult0: (kotlin.Any?) -> Unit
) : Function1<DSLRouterBuildable, Unit> {
  override fun invoke(receiver: DSLRouterBuildable) {
    receiver.setUri("bd_netdisk://com.baidu.netdisk.enterprise/permissionOperationShare")
    receiver.setVersion(700)
    (receiver as RouterBuildable).onResult { results: RouteCallback ->
      val resultAdapter: BeanTypeAdapter? = results.resultAt(0).adapter
      var value: kotlin.Any? = results.resultAt(0).getValue()
      if (resultAdapter != null) {
        val type: Type? = object : TypeToken<Int>() {}.type
        if (type == null) {
          throw BadTypeException(Int::class.javaObjectType.name)
        }
        val typedAdapter = resultAdapter.Adapter(type)
        // A MutableLiveData value is wrapped using the adapter's element adapter instead of going
        // through convert.
        if (value is MutableLiveData<*>) {
          // LiveData results are wrapped before the type check
          val liveDataAdapter = typedAdapter.elementAdapter()
          val liveDataWrapper = if (liveDataAdapter != null) {
            AdaptedLiveData(value as LiveData<kotlin.Any?>, liveDataAdapter)
          } else {
            null
          }
          if ((liveDataWrapper as kotlin.Any?) !is Int) {
            throw BadValueException(Int::class.javaObjectType.name, liveDataWrapper?.javaClass?.name ?: "null")
          }
          value = liveDataWrapper
        } else {
          value = typedAdapter.convert(value)
        }
      } else if (value !is Int) {
        // Without an adapter the value passes through unchanged: an Int 3 reaches the callback as
        // 3, while a String or null throws here.
        throw BadValueException(Int::class.javaObjectType.name, value?.javaClass?.name ?: "null")
      }
      rubikReceiveResult0(value)
    }
  }
}
