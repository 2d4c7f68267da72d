/*
 * When passed as a builder lambda, invoke points the router at the enterprise common guide with
 * version 700 and a single activity query entry. No callback is registered, so no result comes
 * back.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.fragment.app.FragmentActivity

import com.lanbevo.builder.router.DSLRouterBuildable

/**
 * 企业通用引导的路由
 * @param activity FragmentActivity
 */
internal class EnterpriseContextCompanionShowEnterpriseCommonGuideClosure(private val activity: FragmentActivity) : (DSLRouterBuildable) -> Unit {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.apply {
            uri = "bd_netdisk://com.baidu.netdisk.enterprise/showEnterpriseCommonGuide"
            version = 700
            query {
                put("activity", activity)
            }
        }
    }
}
