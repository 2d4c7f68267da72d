/*
 * Builds a request to resetSwitchAnim at version 700 that passes a Context and an
 * EnabledSlidingPaneLayout under the keys "context" and "layout". No result handler is registered,
 * so nothing comes back to the caller through this closure.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import android.content.Context
import com.baidu.netdisk.ui.widget.EnabledSlidingPaneLayout
import com.lanbevo.builder.router.DSLRouterBuildable

internal class EnterpriseContextCompanionResetSwitchAnimClosure(private val context: Context, private val layout: EnabledSlidingPaneLayout) : ((DSLRouterBuildable) -> Unit) {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri("bd_netdisk://com.baidu.netdisk.enterprise/resetSwitchAnim")
        builder.setVersion(700)
        builder.query {
            put("context", context)
            put("layout", layout)
        }
    }
}
