/*
 * Singleton function object that takes a RouteCallback and ignores it, so every caller reuses one
 * instance.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.RouteCallback

/**
 * isRenewalUser 导航结果回调，不处理结果
 */
object AccountContextCompanionIsRenewalUserInlinedNavigateForResultClosure : (RouteCallback) -> Unit {

    override fun invoke(it: RouteCallback) {
    }
}
