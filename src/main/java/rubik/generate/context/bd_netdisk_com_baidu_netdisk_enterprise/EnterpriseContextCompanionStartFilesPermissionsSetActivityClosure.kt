/*
 * Configures a router builder for the enterprise files-permissions route. It sets the route URI
 * and version, then adds the constructor values as named query entries.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import com.lanbevo.builder.router.DSLRouterBuildable
import java.util.ArrayList

internal class EnterpriseContextCompanionStartFilesPermissionsSetActivityClosure(
    private val context: android.content.Context,
    private val files: ArrayList<*>,
) : Function1<DSLRouterBuildable, Unit> {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri(
            "bd_netdisk://com.baidu.netdisk.enterprise/startFilesPermissionsSetActivity")
        builder.setVersion(700)
        builder.query() {
            put("context", context)
            // The element type is left open, so any ArrayList is accepted.
            put("files", files)
        }
    }
}
