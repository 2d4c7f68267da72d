/*
 * Builds a router request for the personal card name, putting only a ResultReceiver under the key
 * "result"; this closure reads no router result.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import android.os.ResultReceiver
import com.lanbevo.builder.router.DSLRouterBuildable

internal class EnterpriseContextCompanionGetPersonalCardNameClosure(
    private val resultRubikParameter: ResultReceiver
) : (DSLRouterBuildable) -> Unit {
    public override operator fun invoke(builder: DSLRouterBuildable) {
         builder.setUri("bd_netdisk://com.baidu.netdisk.enterprise/getPersonalCardName")
         builder.setVersion(700)
         builder.query {
             put("result", resultRubikParameter)
         }
    }
}
