/*
 * Configures a router builder for the enterprise certification invalid guide. invoke sets the
 * target uri and version 700, and passes the FragmentActivity and PriorityDialogInfo as query
 * entries. Unlike the bottom-dialog closure, it registers no result callback, so nothing is
 * returned to the caller.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.fragment.app.FragmentActivity

import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo
import com.lanbevo.builder.router.DSLRouterBuildable

/**
 * 企业认证失效引导的路由
 *
 * @param activity FragmentActivity
 * @param dialogInfo 弹框信息
 */
internal class EnterpriseContextCompanionShowEnterpriseCertificationInvalidGuideClosure(private val activity: FragmentActivity,
                                                       private val dialogInfo: PriorityDialogInfo) : (DSLRouterBuildable) -> Unit {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.apply {
            uri = "bd_netdisk://com.baidu.netdisk.enterprise/showEnterpriseCertificationInvalidGuide"
            version = 700
            query {
                put("activity", activity)
                put("dialogInfo", dialogInfo)
            }
        }
    }
}
