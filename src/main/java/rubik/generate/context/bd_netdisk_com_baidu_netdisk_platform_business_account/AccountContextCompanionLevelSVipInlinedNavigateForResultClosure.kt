package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.route.`______`

/**
 * levelSVip 导航结果回调，不处理结果
 */
object AccountContextCompanionLevelSVipInlinedNavigateForResultClosure : (`______`) -> Unit {

    /**
     * Empty body, so the levelSVip result is dropped.
     */
    override fun invoke(it: `______`) {
    }
}
