package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_permission

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import com.lanbevo.route.mapping.LiveDataWrapper
import java.lang.reflect.Type

/**
 * Result handler that is passed to the router as a plain function of RouteCallback, so it can be
 * handed over as an onResult target.
 */
class PermissionContextCompanionRequestManageExternalStoragePermissionSpecialInlinedResultClosure1x1(
    private val onReceive: (Boolean) -> Unit
) : (RouteCallback) -> Unit {

    override fun invoke(results: RouteCallback) {
        // Read the first result as Boolean, converting it when the route supplies an adapter
        val adapter = results.get(0).getAdapter()
        var value: Any? = results.get(0).getValue()
        if (adapter != null) {
            val type: Type? = object : TypeToken<Boolean>() {}.type
            if (type == null) {
                throw BadTypeException(Boolean::class.javaObjectType.name)
            }
            val converter = adapter.Converter(type)
            // A value of type MutableLiveData is wrapped and must come out as a Boolean; a missing inner
            // converter leaves the wrapper null, which throws BadValueException with "null".
            if (value is MutableLiveData<*>) {
                val innerConverter = converter.innerConverter()
                val wrapper = if (innerConverter != null) LiveDataWrapper(value as LiveData<Any?>, innerConverter) else null
                if ((wrapper as Any?) !is Boolean) {
                    throw BadValueException(Boolean::class.javaObjectType.name, wrapper?.javaClass?.name ?: "null")
                }
                value = wrapper
            } else {
                value = converter.convert(value)
            }
        } else if (value !is Boolean) {
            throw BadValueException(Boolean::class.javaObjectType.name, value?.javaClass?.name ?: "null")
        }
        onReceive(value as Boolean)
    }
}
