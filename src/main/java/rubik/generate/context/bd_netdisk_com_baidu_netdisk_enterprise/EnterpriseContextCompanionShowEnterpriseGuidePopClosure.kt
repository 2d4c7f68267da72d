/*
 * Invoking this closure on a router builder targets the enterprise guide pop with version 700. It
 * supplies only the Activity, under the key "activity", and registers no result callback.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import android.app.Activity

import com.lanbevo.builder.router.DSLRouterBuildable

/**
 * 企业引导气泡的路由
 *
 * @param activity Activity
 */
internal class EnterpriseContextCompanionShowEnterpriseGuidePopClosure(private val activity: Activity) : (DSLRouterBuildable) -> Unit {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.apply {
            uri = "bd_netdisk://com.baidu.netdisk.enterprise/showEnterpriseGuidePop"
            version = 700
            query {
                put("activity", activity)
            }
        }
    }
}
