package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.`______`

/**
 * Stateless singleton callback; its argument is ignored, so one shared instance serves every call.
 */
object AccountContextCompanionIsAudioVideoCardUserInlinedNavigateForResultClosure : (`______`) -> Unit {
    override fun invoke(it: `______`) {
        // The route result is not used.
    }
}
