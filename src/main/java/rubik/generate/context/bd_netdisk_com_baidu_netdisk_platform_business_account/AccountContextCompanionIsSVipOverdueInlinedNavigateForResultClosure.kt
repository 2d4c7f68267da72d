/*
 * Singleton with no fields or side effects: invoking it with any RouteCallback simply returns
 * Unit.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.RouteCallback

/**
 * isSVipOverdue 导航结果回调，不处理结果
 */
object AccountContextCompanionIsSVipOverdueInlinedNavigateForResultClosure : (RouteCallback) -> Unit {

    override fun invoke(it: RouteCallback) {
    }
}
