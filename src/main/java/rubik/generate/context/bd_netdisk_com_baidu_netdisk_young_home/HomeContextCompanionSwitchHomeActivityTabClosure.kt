/*
 * Fills a router builder with a fixed URI, version 700 and two query entries: the activity and the
 * tab index held from construction.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home

import android.app.Activity

import com.lanbevo.builder.router.DSLRouterBuildable

/**
 * Uri 切换首页 tab
 */
internal class HomeContextCompanionSwitchHomeActivityTabClosure(private val activity: Activity, private val index: Int) : (DSLRouterBuildable) -> Unit {

    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri("bd_netdisk://com.baidu.netdisk.young.home/switch/homeActivity/tab")
        builder.setVersion(700)
        builder.query {
            put("activity", activity)
            // No range check on index happens in this class, so a value such as -1 or 99 reaches
            // the builder as given.
            put("index", index)
        }
    }
}
