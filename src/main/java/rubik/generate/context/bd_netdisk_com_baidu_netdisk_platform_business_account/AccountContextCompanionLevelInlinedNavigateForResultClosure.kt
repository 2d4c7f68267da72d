/*
 * Function object declared as an object, so one instance exists and its empty invoke changes
 * nothing.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.RouteCallback

/**
 * level 导航结果回调，不处理结果
 */
object AccountContextCompanionLevelInlinedNavigateForResultClosure : (RouteCallback) -> Unit {

    override fun invoke(it: RouteCallback) {
    }
}
