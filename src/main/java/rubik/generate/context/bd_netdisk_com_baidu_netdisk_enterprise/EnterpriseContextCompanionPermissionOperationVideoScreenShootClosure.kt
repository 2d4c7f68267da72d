/*
 * Configures the permissionOperationVideoScreenShoot route, with version 700, and attaches a
 * handler that validates result 0 as an Int before calling the constructor's callback. The builder
 * must be a RouterBuildable for onResult to be attached; any other type makes the cast throw. When
 * result 0 carries an adapter, the handler reflects Int's type and converts or wraps the value
 * through that adapter. When it carries none, the handler requires the value itself to be an Int.
 * A failed check throws BadValueException, so the callback never sees an unchecked raw value.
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

internal class EnterpriseContextCompanionPermissionOperationVideoScreenShootClosure(
  private val rubikReceiveResult0: (kotlin.Any?) -> Unit
) : Function1<DSLRouterBuildable, Unit> {
  override fun invoke(receiver: DSLRouterBuildable) {
    receiver.setUri("bd_netdisk://com.baidu.netdisk.enterprise/permissionOperationVideoScreenShoot")
    receiver.setVersion(700)
    (receiver as RouterBuildable).onResult { results: RouteCallback ->
      val resultAdapter: BeanTypeAdapter? = results.resultAt(0).adapter
      var value: kotlin.Any? = results.resultAt(0).getValue()
      if (resultAdapter != null) {
        val type: Type? = object : TypeToken<Int>() {}.type
        if (type == null) {
          throw BadTypeException(Int::class.javaObjectType.name)
        }
        // Adapter is given the reflected Int type, producing the adapter whose elementAdapter and
        // convert are used below.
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
          value = typedAdapter.convert(value)
        }
      } else if (value !is Int) {
        throw BadValueException(Int::class.javaObjectType.name, value?.javaClass?.name ?: "null")
      }
      // The callback receives the converted value, the wrapper, or the raw Int, depending on which
      // branch ran.
      rubikReceiveResult0(value)
    }
  }
}
