/*
 * Configures a router builder to call the getSpaceTempList route at version 700 and hands the
 * route's result to GetSpaceTempListResult, which checks it before calling onReceive.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import com.lanbevo.builder.router.DSLRouterBuildable

internal class EnterpriseContextCompanionGetSpaceTempListClosure (
    val onReceive: (value: Any?) -> Unit
) : (DSLRouterBuildable) -> Unit {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri("bd_netdisk://com.baidu.netdisk.enterprise/getSpaceTempList")
        builder.setVersion(700)
        builder.onResult(
            GetSpaceTempListResult(
                onReceive
            )
        )
    }
}
