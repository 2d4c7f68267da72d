/*
 * Shared no-op implementation of a function from RouteCallback to Unit, with no fields to reset.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.RouteCallback

/**
 * levelVip 导航结果回调，不处理结果
 */
object AccountContextCompanionLevelVipInlinedNavigateForResultClosure : (RouteCallback) -> Unit {

    override fun invoke(it: RouteCallback) {
    }
}
