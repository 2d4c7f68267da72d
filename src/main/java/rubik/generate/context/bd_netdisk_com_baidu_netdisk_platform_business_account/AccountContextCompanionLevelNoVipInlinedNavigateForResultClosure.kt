/*
 * Takes a RouteCallback and does nothing with it; being an object, it holds no per-call state.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.RouteCallback

/**
 * levelNoVip 导航结果回调，不处理结果
 */
object AccountContextCompanionLevelNoVipInlinedNavigateForResultClosure : (RouteCallback) -> Unit {

    override fun invoke(it: RouteCallback) {
    }
}
