/*
 * Fills a router builder with a fixed URI, version 700 and two query entries: the activity and the
 * visibility flag held from construction.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home

import android.app.Activity

import com.lanbevo.builder.router.DSLRouterBuildable

/**
 * Uri 设置标题栏选择是否可见
 */
internal class HomeContextCompanionSetTitleBarSelectIsVisibleClosure(private val activity: Activity, private val visible: Boolean) : (DSLRouterBuildable) -> Unit {

    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri("bd_netdisk://com.baidu.netdisk.young.home/set/title/bar/select/isVisible")
        builder.setVersion(700)
        builder.query {
            put("activity", activity)
            // The Boolean is put unchanged, so a false flag is sent just as a true one is.
            put("visible", visible)
        }
    }
}
