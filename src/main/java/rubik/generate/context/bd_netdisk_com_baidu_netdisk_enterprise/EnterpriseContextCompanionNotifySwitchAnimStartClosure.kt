/*
 * Configures a router builder for the notifySwitchAnimStart route at version 700, with no query
 * values and no result handler.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import com.lanbevo.builder.router.DSLRouterBuildable

internal object EnterpriseContextCompanionNotifySwitchAnimStartClosure : (DSLRouterBuildable) -> Unit {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri("bd_netdisk://com.baidu.netdisk.enterprise/notifySwitchAnimStart")
        builder.setVersion(700)
    }
}
