/*
 * Singleton function that takes a RouteCallback and does nothing, because invoke's body is empty.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.RouteCallback

object AccountContextCompanionVipEndTimeInlinedNavigateForResultClosure : Function1<RouteCallback, Unit> {

  override fun invoke(it: RouteCallback) {}
}
