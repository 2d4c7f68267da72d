/*
 * Sets up a router request for the home transfer-list index route at version 700 and registers a
 * handler that turns the route's first result into an Int for the caller's callback. The handler
 * either converts the result through its adapter or accepts a raw Int, and it throws when neither
 * applies.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.builder.router.RouterBuildable
import com.lanbevo.route.adapter.AdaptedLiveData
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException

internal class HomeContextCompanionGetHomeActivityTransferListIndexClosure(private val rubikReceiveResult0: ((value: Int) -> Unit)) : (DSLRouterBuildable) -> Unit {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.uri = "bd_netdisk://com.baidu.netdisk.young.home/get/homeActivity/transferList/index"
        builder.setVersion(700)
        (builder as RouterBuildable).onResult { results ->
            // The first result is converted through its adapter when one is present, otherwise it must already be an Int
            val adapter = results.resultAt(0).adapter
            var value: Any? = results.resultAt(0).value
            if (adapter != null) {
                // The TypeToken gives the nullable Int target type for the adapter, and if it
                // resolves to null, BadTypeException names java.lang.Integer.
                val converter = adapter.Adapter(object : TypeToken<Int?>() {}.type ?: throw BadTypeException(Int::class.javaObjectType.name))
                value = if (value is MutableLiveData<*>) {
                    val liveConverter = converter.elementAdapter()
                    val liveValue = if (liveConverter != null) AdaptedLiveData(value as LiveData<*>, liveConverter) else null
                    liveValue as? Int ?: throw BadValueException(Int::class.javaObjectType.name, liveValue?.javaClass?.name ?: "null")
                } else {
                    converter.convert(value)
                }
            } else if (value !is Int) {
                // With no adapter, a raw value that is not an Int is rejected, and so is null: a
                // String result reports java.lang.Integer against java.lang.String, and a null
                // result reports the text null.
                throw BadValueException(Int::class.javaObjectType.name, value?.javaClass?.name ?: "null")
            }
            // The cast only lets the Any? value reach the Int-typed callback, and a converted
            // value is not checked against Int again before the call.
            @Suppress("UNCHECKED_CAST")
            val receiver = rubikReceiveResult0 as (Any?) -> Unit
            receiver.invoke(value)
        }
    }
}
