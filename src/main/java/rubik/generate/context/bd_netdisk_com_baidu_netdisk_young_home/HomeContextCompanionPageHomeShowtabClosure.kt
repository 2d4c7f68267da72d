/*
 * Sets up a router request for the home show-tab route at version 700, with the Activity as the
 * activity query parameter and no result handling.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home

import android.app.Activity
import com.lanbevo.builder.router.DSLRouterBuildable

internal class HomeContextCompanionPageHomeShowtabClosure(private val activity: Activity) : (DSLRouterBuildable) -> Unit {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.uri = "bd_netdisk://com.baidu.netdisk.young.home/page/home/showtab"
        builder.setVersion(700)
        builder.query {
            put("activity", activity)
        }
    }
}
