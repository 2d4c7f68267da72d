package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.`______`

/**
 * memberOverdueTime 导航结果回调，不处理结果
 */
object AccountContextCompanionMemberOverdueTimeInlinedNavigateForResultClosure : (`______`) -> Unit {

    /**
     * Empty body, so the memberOverdueTime result is ignored.
     */
    override fun invoke(it: `______`) {
    }
}
