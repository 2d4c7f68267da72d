/*
 * Configures a router builder for the no-animation space-switch route. It uses the same version as
 * the other routes and adds only the activity and the space id as query entries.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import com.lanbevo.builder.router.DSLRouterBuildable

internal class EnterpriseContextCompanionSwitchEnterpriseSpaceNoAnimClosure(
    private val activity: android.app.Activity,
    private val cid: kotlin.String,
) : Function1<DSLRouterBuildable, Unit> {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri("bd_netdisk://com.baidu.netdisk.enterprise/switchEnterpriseSpaceNoAnim")
        builder.setVersion(700)
        builder.query() {
            put("activity", activity)
            put("cid", cid)
        }
    }
}
