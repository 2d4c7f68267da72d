/*
 * Configures a router builder for the enterprise try-save route. It sets the URI and version, then
 * adds the activity, the lifecycle owner, the target space id and a no-argument function as query
 * entries named after the properties.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import com.lanbevo.builder.router.DSLRouterBuildable

internal class EnterpriseContextCompanionTrySaveToEnterpriseSpaceClosure(
    private val activity: android.app.Activity,
    private val owner: androidx.lifecycle.LifecycleOwner,
    private val targetCid: kotlin.String,
    private val saveImpl: Function0<*>,
) : Function1<DSLRouterBuildable, Unit> {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri(
            "bd_netdisk://com.baidu.netdisk.enterprise/trySaveToEnterpriseSpace")
        builder.setVersion(700)
        builder.query() {
            put("activity", activity)
            put("owner", owner)
            put("targetCid", targetCid)
            put("saveImpl", saveImpl)
        }
    }
}
