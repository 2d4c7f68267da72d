/*
 * Configures a router builder for the enterprise space-switch route. It sets the URI and version,
 * then puts the activity, the space id and an optional file list into the query.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import com.lanbevo.builder.router.DSLRouterBuildable
import java.util.ArrayList

internal class EnterpriseContextCompanionSwitchEnterpriseSpaceClosure(
    private val activity: android.app.Activity,
    private val cid: kotlin.String,
    private val fileList: ArrayList<*>?,
) : Function1<DSLRouterBuildable, Unit> {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri("bd_netdisk://com.baidu.netdisk.enterprise/switchEnterpriseSpace")
        builder.setVersion(700)
        builder.query() {
            put("activity", activity)
            put("cid", cid)
            // fileList is nullable and is passed to put even when it is null.
            put("fileList", fileList)
        }
    }
}
