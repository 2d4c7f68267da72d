/*
 * When applied to a router builder, targets the enterprise keep-info guide with version 700 and
 * one query entry holding the FragmentActivity. The closure holds no other state and reads no
 * result.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.fragment.app.FragmentActivity

import com.lanbevo.builder.router.DSLRouterBuildable

/**
 * 企业保持信息引导的路由
 * @param activity FragmentActivity
 */
internal class EnterpriseContextCompanionShowEnterpriseKeepInfoGuideClosure(private val activity: FragmentActivity) : (DSLRouterBuildable) -> Unit {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.apply {
            uri = "bd_netdisk://com.baidu.netdisk.enterprise/showEnterpriseKeepInfoGuide"
            version = 700
            query {
                put("activity", activity)
            }
        }
    }
}
