/*
 * Requests showBottomCertificationInvalidDialog at version 700, passing the Activity and an
 * optional onClick callback as query values. onClick may be null and is put unchanged. No result
 * handler is registered.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import android.app.Activity
import com.lanbevo.builder.router.DSLRouterBuildable

internal class EnterpriseContextCompanionShowBottomCertificationInvalidDialogClosure(private val activity: Activity, private val onClick: (() -> Unit)?) : ((DSLRouterBuildable) -> Unit) {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri("bd_netdisk://com.baidu.netdisk.enterprise/showBottomCertificationInvalidDialog")
        builder.setVersion(700)
        builder.query {
            put("activity", activity)
            put("onClick", onClick)
        }
    }
}
