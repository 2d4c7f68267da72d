/*
 * A singleton handler that takes a RouteCallback and does nothing with it.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.RouteCallback

object AccountContextCompanionAddIdentityPrefixInlinedNavigateForResultClosure : (RouteCallback) -> Unit {
    override fun invoke(it: RouteCallback) {
    }
}
