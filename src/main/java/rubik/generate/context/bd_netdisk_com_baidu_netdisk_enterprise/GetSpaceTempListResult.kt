/*
 * Checks or converts the first value of a route callback into a List and forwards it to onReceive.
 * With an adapter, the target type comes from a type token, and the adapter either wraps a
 * MutableLiveData in an AdaptedLiveData or converts the value; without one, the raw value must be
 * null or a List. A mismatch raises BadTypeException or BadValueException, and onReceive is then
 * not called.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.adapter.AdaptedLiveData
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException

class GetSpaceTempListResult(val onReceive: (value: Any?) -> Unit) : (RouteCallback) -> Unit {

    // Converts the first route result to the expected list type before passing it on
    override fun invoke(results: RouteCallback) {
        // Only the first result is read; any further results in the callback are ignored.
        val adapter = results.resultAt(0).adapter
        var result = results.resultAt(0).getValue()
        if (adapter != null) {
            // A null token type aborts with BadTypeException naming java.util.List.
            val type = EnterpriseContextCompanionGetSpaceTempListSpecialInlinedResultClosure1x1x1().type
                ?: throw BadTypeException(List::class.java.name)
            val valueType = adapter.Adapter(type)
            // A LiveData-like result is unwrapped through its own type instead of going through
            // convert.
            if (result is MutableLiveData<*>) {
                val liveDataType = valueType.elementAdapter()
                val wrapper: Any? = if (liveDataType != null) {
                    AdaptedLiveData(result as LiveData<Any?>, liveDataType)
                } else {
                    null
                }
                // The wrapper passes only if it also implements List; a null wrapper, from a
                // missing element adapter, is passed on as null.
                if (wrapper != null && wrapper !is List<*>) {
                    throw BadValueException(List::class.java.name, wrapper.javaClass.name)
                }
                result = wrapper
            } else {
                result = valueType.convert(result)
            }
        } else if (result != null && result !is List<*>) {
            throw BadValueException(List::class.java.name, result.javaClass.name)
        }
        onReceive.invoke(result)
    }
}
