/*
 * Empty-bodied singleton function over RouteCallback, so calls through it do nothing and hold no
 * state.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.RouteCallback

/**
 * isVip 导航结果回调，不处理结果
 */
object AccountContextCompanionIsVipInlinedNavigateForResultClosure : (RouteCallback) -> Unit {

    override fun invoke(it: RouteCallback) {
    }
}
