/*
 * Turns the first value of a route reply into an Int and passes it to the callback given at
 * construction. Because the class is a (RouteCallback) -> Unit, it can be used wherever a reply
 * handler is expected. Only results[0] is read. With a type adapter, a value that is not LiveData
 * goes through the adapter's typed conversion. Without an adapter, the value must already be an
 * Int, or a BadValueException is thrown.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.adapter.AdaptedLiveData
import com.lanbevo.route.adapter.BeanTypeAdapter
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import java.lang.reflect.Type

class HomeContextCompanionGetHomeActivityFileListIndexSpecialInlinedResultClosure1x1(private val onReceive: (index:Int) -> Unit) : (RouteCallback) -> Unit {

    override fun invoke(results: RouteCallback) {
        val source_0_adapter: BeanTypeAdapter? = results[0].typeAdapter()
        var source_0_value: Any? = results[0].value
        // Values with a type adapter are converted by it; plain values must already be Int
        if (source_0_adapter != null) {
            // Integer is the conversion target; a null type aborts with BadTypeException before
            // the value is touched.
            val type: Type = object : TypeToken<Int>() {}.type
                ?: throw BadTypeException(Int::class.javaObjectType.name)
            val typeAdapter = source_0_adapter.TypedAdapter(type)
            if (source_0_value is MutableLiveData<*>) {
                val elementAdapter = typeAdapter.elementAdapter()
                val liveData: Any? = if (elementAdapter != null) AdaptedLiveData(source_0_value as LiveData<*>, elementAdapter) else null
                if (liveData !is Int) {
                    throw BadValueException(Int::class.javaObjectType.name, liveData?.javaClass?.name ?: "null")
                }
                source_0_value = liveData
            } else {
                source_0_value = typeAdapter.convert(source_0_value)
            }
        } else if (source_0_value !is Int) {
            throw BadValueException(Int::class.javaObjectType.name, source_0_value?.javaClass?.name ?: "null")
        }

        // The cast throws if the adapter produced something other than an Int.
        onReceive(
            source_0_value as Int
        )
    }
}
