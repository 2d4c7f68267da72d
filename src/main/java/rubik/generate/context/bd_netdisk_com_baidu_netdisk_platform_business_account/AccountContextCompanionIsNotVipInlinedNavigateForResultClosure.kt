package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.RouteCallback

/**
 * Stateless singleton callback; its argument is ignored, so one shared instance serves every call.
 */
object AccountContextCompanionIsNotVipInlinedNavigateForResultClosure : (RouteCallback) -> Unit {
    override fun invoke(it: RouteCallback) {
        // The route result is not used.
    }
}
