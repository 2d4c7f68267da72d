/*
 * Routes to the permissionOperationDelete path and hands its first result, once it has been
 * checked as an Int, to the callback given at construction. Invoke sets the URI and version 700,
 * then casts the builder to RouterBuildable to attach onResult, so a builder of any other kind
 * fails with ClassCastException. The handler reads result 0. If that result has an adapter, the
 * handler builds an adapter for Int's type and converts the value with it. If it has none, the raw
 * value must already be an Int.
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

internal class EnterpriseContextCompanionPermissionOperationDeleteClosure(
  private val rubikReceiveResult0: (kotlin.Any?) -> Unit
) : Function1<DSLRouterBuildable, Unit> {
  override fun invoke(receiver: DSLRouterBuildable) {
    receiver.setUri("bd_netdisk://com.baidu.netdisk.enterprise/permissionOperationDelete")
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
          // Converted values are not checked against Int again, so the callback receives whatever
          // convert returns.
          value = typedAdapter.convert(value)
        }
      } else if (value !is Int) {
        // Null also fails this check, and the exception reports its class as "null".
        throw BadValueException(Int::class.javaObjectType.name, value?.javaClass?.name ?: "null")
      }
      rubikReceiveResult0(value)
    }
  }
}
