/*
 * Singleton function object taking a RouteCallback; invoke has an empty body, so calling it has no
 * effect.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.RouteCallback

object AccountContextCompanionPrivilegeBackupFileEnableInlinedNavigateForResultClosure : (RouteCallback) -> Unit {

    override fun invoke(callback: RouteCallback) {
    }
}
