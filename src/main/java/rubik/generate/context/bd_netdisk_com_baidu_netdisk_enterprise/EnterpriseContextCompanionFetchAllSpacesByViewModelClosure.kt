/*
 * Sets up a router request for the fetchAllSpacesByViewModel path at version 700. Invoking it
 * writes the URI and version to the builder, then hands query a nested closure that puts the
 * context, ViewModel store owner and lifecycle owner under keys named after each field. It
 * registers no result callback, so nothing is returned to the caller.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.lanbevo.builder.query.QueriesFrameable
import com.lanbevo.builder.router.DSLRouterBuildable

internal class EnterpriseContextCompanionFetchAllSpacesByViewModelClosure(
    private val context: Context,
    private val storeOwner: ViewModelStoreOwner,
    private val owner: LifecycleOwner
) : Function1<DSLRouterBuildable, Unit> {
    override fun invoke(p0: DSLRouterBuildable) {
        p0.setUri("bd_netdisk://com.baidu.netdisk.enterprise/fetchAllSpacesByViewModel")
        p0.setVersion(700)
         val _queryFragmentMap =  object : Function1<QueriesFrameable<Unit>, Unit> {
            override fun invoke(p0: QueriesFrameable<Unit>) {
                p0.put("context", context)
                p0.put("storeOwner", storeOwner)
                p0.put("owner", owner)
            }
        }

        p0.query(_queryFragmentMap)
    }
}
