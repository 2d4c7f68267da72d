/*
 * Stateless object implementing a RouteCallback-to-Unit function whose body is empty, shared by
 * every caller.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.RouteCallback

/**
 * isVipLevel 导航结果回调，不处理结果
 */
object AccountContextCompanionIsVipLevelInlinedNavigateForResultClosure : (RouteCallback) -> Unit {

    override fun invoke(it: RouteCallback) {
    }
}
