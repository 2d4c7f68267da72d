/*
 * Shared singleton no-op: it accepts a RouteCallback, never touches it, and returns Unit.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.RouteCallback

/**
 * isPaymentUser 导航结果回调，不处理结果
 */
object AccountContextCompanionIsPaymentUserInlinedNavigateForResultClosure : (RouteCallback) -> Unit {

    override fun invoke(it: RouteCallback) {
    }
}
