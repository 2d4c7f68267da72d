/*
 * One shared object instance that takes a RouteCallback and returns Unit without reading it.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.RouteCallback

/**
 * isSVipLevel 导航结果回调，不处理结果
 */
object AccountContextCompanionIsSVipLevelInlinedNavigateForResultClosure : (RouteCallback) -> Unit {

    override fun invoke(it: RouteCallback) {
    }
}
