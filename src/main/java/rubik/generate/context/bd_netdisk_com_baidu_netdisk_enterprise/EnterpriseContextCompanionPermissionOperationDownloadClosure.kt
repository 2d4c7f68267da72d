/*
 * Targets the permissionOperationDownload path and passes its first result to the constructor's
 * callback only after an Int check. Invoke sets the URI and version 700, then attaches onResult
 * through a cast to RouterBuildable, which throws if the builder is some other kind. A result 0
 * that has an adapter is converted through an adapter made for Int's reflected type. A result 0
 * without an adapter must already be an Int, or BadValueException is thrown and the callback is
 * skipped.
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

internal class EnterpriseContextCompanionPermissionOperationDownloadClosure(
  private val rubikReceiveResult0: (kotlin.Any?) -> Unit
) : Function1<DSLRouterBuildable, Unit> {
  override fun invoke(receiver: DSLRouterBuildable) {
    receiver.setUri("bd_netdisk://com.baidu.netdisk.enterprise/permissionOperationDownload")
    receiver.setVersion(700)
    (receiver as RouterBuildable).onResult { results: RouteCallback ->
      val resultAdapter: BeanTypeAdapter? = results.resultAt(0).adapter
      var value: kotlin.Any? = results.resultAt(0).getValue()
      if (resultAdapter != null) {
        // The anonymous subclass keeps Int's type at runtime; if no type comes back,
        // BadTypeException names java.lang.Integer.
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
          value = typedAdapter.convert(value)
        }
      } else if (value !is Int) {
        throw BadValueException(Int::class.javaObjectType.name, value?.javaClass?.name ?: "null")
      }
      // This line is reached only when none of the checks above has thrown.
      rubikReceiveResult0(value)
    }
  }
}
