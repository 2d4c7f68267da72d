/*
 * Single shared instance that accepts a RouteCallback and returns immediately without using it.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.RouteCallback

/**
 * isVipOverdue 导航结果回调，不处理结果
 */
object AccountContextCompanionIsVipOverdueInlinedNavigateForResultClosure : (RouteCallback) -> Unit {

    override fun invoke(it: RouteCallback) {
    }
}
