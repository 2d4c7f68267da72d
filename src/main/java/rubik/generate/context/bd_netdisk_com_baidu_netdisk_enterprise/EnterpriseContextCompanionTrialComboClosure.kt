/*
 * Configures a router builder for the enterprise trial route and registers a result handler on it.
 * The handler takes the first route result, turns it into a LiveData<Boolean> and passes it to the
 * callback given at construction. When the result carries an adapter, a MutableLiveData is wrapped
 * with the element adapter, and any other value goes through convert. Without an adapter, the raw
 * value must already be a LiveData.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.builder.router.RouterBuildable
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.adapter.AdaptedLiveData
import com.lanbevo.route.adapter.BeanTypeAdapter
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException

internal class EnterpriseContextCompanionTrialComboClosure(
    private val activity: androidx.fragment.app.FragmentActivity,
    private val rubikReceiveResult0: Function1<LiveData<kotlin.Boolean>, kotlin.Unit>,
) : Function1<DSLRouterBuildable, Unit> {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri("bd_netdisk://com.baidu.netdisk.enterprise/trialCombo")
        builder.setVersion(700)
        builder.query() {
            put("activity", activity)
        }
        (builder as RouterBuildable).onResult { results: RouteCallback ->
            val resultAdapter: BeanTypeAdapter? = results.resultAt(0).adapter
            // Only result slot 0 is read, and value is a var because the adapter branch replaces
            // it.
            var value: Any? = results.resultAt(0).value
            if (resultAdapter != null) {
                // convert the raw result into the declared LiveData<Boolean> type
                val type = object : TypeToken<LiveData<Boolean>>() {}.type
                    ?: throw BadTypeException(LiveData::class.java.name)
                // Binds the result's adapter to the target type, so both elementAdapter and
                // convert work against LiveData<Boolean>.
                val typedAdapter = resultAdapter.Adapter(type)
                // A MutableLiveData value is wrapped with the inner adapter; without one the wrap is null and
                // the check below throws.
                value = if (value is MutableLiveData<*>) {
                    val innerAdapter = typedAdapter.elementAdapter()
                    val wrapped = if (innerAdapter != null) AdaptedLiveData(value as LiveData<*>, innerAdapter) else null
                    if (wrapped !is LiveData<*>) {
                        throw BadValueException(LiveData::class.java.name, wrapped?.javaClass?.name ?: "null")
                    }
                    wrapped
                } else {
                    // The output of convert is not type-checked here, so a result that is not a
                    // LiveData fails at the cast below with a ClassCastException.
                    typedAdapter.convert(value)
                }
            } else if (value !is LiveData<*>) {
                throw BadValueException(LiveData::class.java.name, value?.javaClass?.name ?: "null")
            }
            // Because of type erasure, the cast checks only for LiveData, and the Boolean element
            // type is never verified.
            @Suppress("UNCHECKED_CAST")
            rubikReceiveResult0(value as LiveData<Boolean>)
        }
    }
}
