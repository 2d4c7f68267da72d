/*
 * One stateless instance that receives a RouteCallback and leaves it untouched, returning Unit
 * every time.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.RouteCallback

/**
 * memberExpiredType 导航结果回调，不处理结果
 */
object AccountContextCompanionMemberExpiredTypeInlinedNavigateForResultClosure : (RouteCallback) -> Unit {

    override fun invoke(it: RouteCallback) {
    }
}
