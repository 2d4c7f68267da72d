package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.RouteCallback

/**
 * Singleton handler over RouteCallback whose empty invoke leaves the callback unused.
 */
public object AccountContextCompanionSVipEndTimeInlinedNavigateForResultClosure : (RouteCallback) -> Unit {
  override fun invoke(it: RouteCallback) {
  }
}
