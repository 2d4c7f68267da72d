/*
 * Checks or converts the first value of a route callback into a Boolean and forwards it to
 * onReceive. With an adapter, a Boolean type token builds the adapter, which either wraps a
 * MutableLiveData in an AdaptedLiveData or converts the value; without one, the raw value must
 * already be a Boolean. Unlike GetSpaceTempListResult, null is rejected on the checked paths.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.adapter.AdaptedLiveData
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException

class HomeActivityResult(val onReceive: (value: Any?) -> Unit) : (RouteCallback) -> Unit {

    // Converts the first route result to a Boolean before passing it on
    override fun invoke(results: RouteCallback) {
        val adapter = results.resultAt(0).adapter
        var result = results.resultAt(0).getValue()
        if (adapter != null) {
            // A null token type aborts with BadTypeException naming java.lang.Boolean.
            val type = HomeActivityBooleanToken().type
                ?: throw BadTypeException(Boolean::class.javaObjectType.name)
            val valueType = adapter.Adapter(type)
            if (result is MutableLiveData<*>) {
                val liveDataType = valueType.elementAdapter()
                val wrapper: Any? = if (liveDataType != null) {
                    AdaptedLiveData(result as LiveData<Any?>, liveDataType)
                } else {
                    null
                }
                // A null wrapper also fails this check, and the message then reports the found
                // type as null.
                if (wrapper !is Boolean) {
                    throw BadValueException(Boolean::class.javaObjectType.name, wrapper?.javaClass?.name ?: "null")
                }
                result = wrapper
            } else {
                // The output of convert is passed on unchecked, so it may not be a Boolean.
                result = valueType.convert(result)
            }
        } else if (result !is Boolean) {
            throw BadValueException(Boolean::class.javaObjectType.name, result?.javaClass?.name ?: "null")
        }
        onReceive.invoke(result)
    }
}
