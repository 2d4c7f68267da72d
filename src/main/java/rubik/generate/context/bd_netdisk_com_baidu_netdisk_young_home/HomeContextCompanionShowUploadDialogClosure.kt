/*
 * Fills a router builder with a fixed URI, version 700 and one query entry holding the activity
 * given at construction.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home

import android.app.Activity

import com.lanbevo.builder.router.DSLRouterBuildable

/**
 * Uri 显示上传对话框
 */
internal class HomeContextCompanionShowUploadDialogClosure(private val activity: Activity?) : (DSLRouterBuildable) -> Unit {

    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri("bd_netdisk://com.baidu.netdisk.young.home/show/upload/dialog")
        builder.setVersion(700)
        builder.query {
            // Unlike the other closures here, activity is nullable, so null can be put under this
            // key unchanged.
            put("activity", activity)
        }
    }
}
