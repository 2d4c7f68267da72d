/*
 * Standalone route-result callback for the edit-online permission check. It applies the same
 * Boolean conversion steps as the callbacks built inside the delete and download permission
 * closures, but it carries no request setup and is public rather than internal. It is registered
 * with a router builder's onResult, and onReceive is its only output.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.adapter.AdaptedLiveData
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException

// Converts the first route result to Boolean before handing it to onReceive
class EnterpriseContextCompanionFileEditOnlinePermissionsCheckSpecialInlinedResultClosure1x1(
    private val onReceive: Function1<Boolean, Unit>
) : Function1<RouteCallback, Unit> {
    override fun invoke(p0: RouteCallback) {
        // Only index 0 is read, so additional results are ignored.
        val converterAdapter = p0.resultAt(0).adapter
        var value: Any? = p0.resultAt(0).value
        // The adapter path converts the value; without an adapter, the raw value must be a Boolean
        // or BadValueException names its class, or "null".
        if (converterAdapter != null) {
            val type = object : TypeToken<Boolean>() {}.type
                ?: throw BadTypeException(Boolean::class.java.name)
            val typeConverter = converterAdapter.Adapter(type)
            if (value is MutableLiveData<*>) {
                val liveDataConverter = typeConverter.elementAdapter()
                val liveDataValue: Any? = if (liveDataConverter != null) {
                    AdaptedLiveData(value as LiveData<*>, liveDataConverter)
                } else {
                    null
                }
                if (liveDataValue !is Boolean) {
                    throw BadValueException(Boolean::class.java.name, liveDataValue?.javaClass?.name ?: "null")
                }
                value = liveDataValue
            } else {
                // convert must yield a Boolean, or the cast before onReceive throws
                // ClassCastException.
                value = typeConverter.convert(value)
            }
        } else if (value !is Boolean) {
            throw BadValueException(Boolean::class.java.name, value?.javaClass?.name ?: "null")
        }
        onReceive(value as Boolean)
    }
}
