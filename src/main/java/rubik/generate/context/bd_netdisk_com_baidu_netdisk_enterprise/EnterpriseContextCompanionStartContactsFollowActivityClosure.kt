/*
 * Configures the router builder for the contacts follow page. It passes the Activity, an Int type
 * and a String callback as query entries under version 700.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import android.app.Activity
import android.os.Bundle

import com.lanbevo.builder.router.DSLRouterBuildable

/**
 *  跳转至联系人关注页的路由
 */
internal class EnterpriseContextCompanionStartContactsFollowActivityClosure(private val activity: Activity,
                                           private val type: Int,
                                           private val callback: (String) -> Unit) : (DSLRouterBuildable) -> Unit {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.apply {
            uri = "bd_netdisk://com.baidu.netdisk.enterprise/startContactsFollowActivity"
            version = 700
            query {
                put("activity", activity)
                put("type", type)
                // The callback travels as a query value rather than through the builder's
                // callback, so it is neither checked nor converted here.
                put("callback", callback)
            }
        }
    }
}
