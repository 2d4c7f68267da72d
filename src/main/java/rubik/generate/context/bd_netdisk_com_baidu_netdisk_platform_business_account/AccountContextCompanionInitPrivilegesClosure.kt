/*
 * Sets a router builder's target to a fixed account init-privileges URI and its version to 700;
 * this stateless single object can be reused.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.builder.router.DSLRouterBuildable

internal object AccountContextCompanionInitPrivilegesClosure : (DSLRouterBuildable) -> Unit {
    override fun invoke(receiver: DSLRouterBuildable) {
        receiver.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/init-privileges")
        receiver.setVersion(700)
    }
}
