/*
 * Configures a router builder for the isEnterpriseHomeActivity route at version 700, passing the
 * activity as a query value and routing the result through HomeActivityResult to onReceive.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import android.app.Activity
import com.lanbevo.builder.router.DSLRouterBuildable

internal class EnterpriseContextCompanionIsEnterpriseHomeActivityClosure (
    val activity: Activity,
    val onReceive: (value: Any?) -> Unit
) : (DSLRouterBuildable) -> Unit {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri("bd_netdisk://com.baidu.netdisk.enterprise/isEnterpriseHomeActivity")
        builder.setVersion(700)
        builder.query {
            put(
                "activity",
                activity
            )
        }
        // HomeActivityResult rejects a result that is not a Boolean before onReceive runs.
        builder.onResult(
            HomeActivityResult(
                onReceive
            )
        )
    }
}
