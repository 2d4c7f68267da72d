/*
 * Configures a router builder for the enterprise folder-dialog route. It sets the URI and version,
 * then adds the lifecycle owner, both id strings and a two-argument function as query entries
 * named after the properties.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import com.lanbevo.builder.router.DSLRouterBuildable

internal class EnterpriseContextCompanionStartFolderDialogActivityClosure(
    private val owner: androidx.lifecycle.LifecycleOwner,
    private val targetCid: kotlin.String,
    private val filterCidUk: kotlin.String,
    private val startFolderImpl: Function2<*, *, *>,
) : Function1<DSLRouterBuildable, Unit> {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri(
            "bd_netdisk://com.baidu.netdisk.enterprise/startFolderDialogActivity")
        builder.setVersion(700)
        builder.query() {
            put("owner", owner)
            put("targetCid", targetCid)
            put("filterCidUk", filterCidUk)
            // The function goes in as a plain query value, and its argument types are not checked.
            put("startFolderImpl", startFolderImpl)
        }
    }
}
