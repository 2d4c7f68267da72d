/*
 * Builds a router request for a file's enterprise permission code and registers no result handler;
 * the only reply channel passed in is the ResultReceiver in the query.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import android.os.ResultReceiver
import com.lanbevo.builder.router.DSLRouterBuildable

internal class EnterpriseContextCompanionGetEnterpriseFilePermissionsCodeClosure(
    private val pathRubikParameter: String?,
    private val isFormNet: Boolean,
    private val resultReceiver: ResultReceiver
) : (DSLRouterBuildable) -> Unit {
    public override operator fun invoke(builder: DSLRouterBuildable) {
         builder.setUri("bd_netdisk://com.baidu.netdisk.enterprise/getEnterpriseFilePermissionsCode")
         builder.setVersion(700)
         builder.query {
             // The path may be null and is put as-is under the key "path".
             put("path", pathRubikParameter)
             put("isFormNet", isFormNet)
             put("resultReceiver", resultReceiver)
         }
    }
}
