package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.`______`

/**
 * Stateless singleton; invoke never calls the passed callback, so no result arrives.
 */
object AccountContextCompanionPrivilegeBackupVideoEnableInlinedNavigateForResultClosure : (`______`) -> Unit {

    override fun invoke(callback: `______`) {
    }
}
