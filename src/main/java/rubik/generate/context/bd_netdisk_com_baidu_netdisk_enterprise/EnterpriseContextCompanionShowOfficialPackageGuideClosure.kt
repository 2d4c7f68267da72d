/*
 * Applies the official package guide route to a router builder: the uri, version 700, then the
 * FragmentActivity and PriorityDialogInfo as query entries, with no result callback.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.fragment.app.FragmentActivity

import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo
import com.lanbevo.builder.router.DSLRouterBuildable

/**
 * 官方套餐引导的路由
 * @param activity FragmentActivity
 * @param dialogInfo 弹框信息
 */
internal class EnterpriseContextCompanionShowOfficialPackageGuideClosure(private val activity: FragmentActivity,
                                        private val dialogInfo: PriorityDialogInfo) : (DSLRouterBuildable) -> Unit {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.apply {
            uri = "bd_netdisk://com.baidu.netdisk.enterprise/showOfficialPackageGuide"
            version = 700
            query {
                put("activity", activity)
                // Both entries use the same key names as the certification invalid guide, activity
                // and dialogInfo.
                put("dialogInfo", dialogInfo)
            }
        }
    }
}
