/*
 * When applied to a router builder, invoke targets the enterprise share poster page at version
 * 700. It adds the Activity and the page's extra Bundle as query entries.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import android.app.Activity
import android.os.Bundle

import com.lanbevo.builder.router.DSLRouterBuildable

/**
 * 跳转到企业分享海报页的路由
 *
 * @param activity Activity
 * @param bundle 页面的 extra 参数
 */
internal class EnterpriseContextCompanionStartEnterpriseSharePosterActivityClosure(private val activity: Activity, private val bundle: Bundle) : (DSLRouterBuildable) -> Unit {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.apply {
            uri = "bd_netdisk://com.baidu.netdisk.enterprise/startEnterpriseSharePosterActivity"
            version = 700
            query {
                put("activity", activity)
                // The Bundle is put as one query value under "bundle", not split into separate
                // entries.
                put("bundle", bundle)
            }
        }
    }
}
