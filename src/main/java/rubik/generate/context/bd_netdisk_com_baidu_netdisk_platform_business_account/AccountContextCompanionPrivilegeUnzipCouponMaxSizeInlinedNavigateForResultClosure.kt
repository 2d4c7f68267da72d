/*
 * Singleton (RouteCallback) -> Unit holding no state; invoke is empty, so the callback argument
 * goes unused.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.RouteCallback

object AccountContextCompanionPrivilegeUnzipCouponMaxSizeInlinedNavigateForResultClosure : (RouteCallback) -> Unit {

    override fun invoke(callback: RouteCallback) {
    }
}
