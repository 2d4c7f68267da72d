/*
 * Sets up a router request for the fileDeletePermissionsCheck path at version 700 that sends one
 * integer code and reports a Boolean answer. Invoking the closure writes the URI and version,
 * attaches the code through a nested query closure, and then registers a result callback. That
 * callback reads the first route result, converts or checks it as a Boolean, and passes it to
 * onReceive. To register the callback, the builder is cast to RouterBuildable, so a builder that
 * does not also implement it fails with ClassCastException.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lanbevo.builder.query.QueriesFrameable
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.builder.router.RouterBuildable
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.adapter.AdaptedLiveData
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException

internal class EnterpriseContextCompanionFileDeletePermissionsCheckClosure(
    private val code: Int,
    private val onReceive: Function1<Boolean, Unit>
) : Function1<DSLRouterBuildable, Unit> {
    override fun invoke(p0: DSLRouterBuildable) {
        p0.setUri("bd_netdisk://com.baidu.netdisk.enterprise/fileDeletePermissionsCheck")
        p0.setVersion(700)
         val _queryFragmentMap =  object : Function1<QueriesFrameable<Unit>, Unit> {
            override fun invoke(p0: QueriesFrameable<Unit>) {
                p0.put("code", code)
            }
        }

        p0.query(_queryFragmentMap)
        // Converts the first route result to Boolean before handing it to onReceive
        val _callback =  object : Function1<RouteCallback, Unit> {
            override fun invoke(p0: RouteCallback) {
                // Both the adapter and the value come from result index 0, and any later results
                // are ignored.
                val converterAdapter = p0.resultAt(0).adapter
                var value: Any? = p0.resultAt(0).value
                // When an adapter is present, the value is converted through it. Without one, the
                // raw value must already be a Boolean, otherwise BadValueException reports its
                // class name, or "null" for a null value.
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
                        // Values that are not LiveData go through the adapter's convert. If that
                        // returns anything other than a Boolean, the cast before onReceive throws
                        // ClassCastException.
                        value = typeConverter.convert(value)
                    }
                } else if (value !is Boolean) {
                    throw BadValueException(Boolean::class.java.name, value?.javaClass?.name ?: "null")
                }
                // onReceive runs only after every check above passes, and any exception thrown
                // earlier leaves it uncalled.
                onReceive(value as Boolean)
            }
        }

        (p0 as RouterBuildable).onResult(_callback)
    }
}
