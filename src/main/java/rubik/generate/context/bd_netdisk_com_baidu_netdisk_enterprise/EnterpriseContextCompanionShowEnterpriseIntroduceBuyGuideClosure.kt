/*
 * Sets up the router builder for the enterprise introduce/buy guide: the uri, version 700 and the
 * FragmentActivity under "activity". It takes no result callback, so callers get no value back.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.fragment.app.FragmentActivity

import com.lanbevo.builder.router.DSLRouterBuildable

/**
 * 企业介绍/购买引导的路由
 * @param activity FragmentActivity
 */
internal class EnterpriseContextCompanionShowEnterpriseIntroduceBuyGuideClosure(private val activity: FragmentActivity) : (DSLRouterBuildable) -> Unit {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.apply {
            uri = "bd_netdisk://com.baidu.netdisk.enterprise/showEnterpriseIntroduceBuyGuide"
            version = 700
            query {
                put("activity", activity)
            }
        }
    }
}
