/*
 * Singleton no-op over RouteCallback: no state, no reads of the callback, and Unit as its result.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.RouteCallback

/**
 * isWorkPackageUser 导航结果回调，不处理结果
 */
object AccountContextCompanionIsWorkPackageUserInlinedNavigateForResultClosure : (RouteCallback) -> Unit {

    override fun invoke(it: RouteCallback) {
    }
}
