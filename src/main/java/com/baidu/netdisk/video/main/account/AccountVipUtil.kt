package com.baidu.netdisk.video.main.account

import com.baidu.netdisk.upload.base.account.getAccountLevel as accountLevel
import com.baidu.netdisk.upload.base.account.isNotVipAccount
import com.baidu.netdisk.upload.base.account.isSVipAccount
import com.baidu.netdisk.upload.base.account.isVipAccount
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

/**
 * The player's view of the signed-in account's membership, asked of the account module: a missing
 * answer counts as no membership.
 */
object AccountVipUtil {

    @JvmStatic
    fun isSVip(): Boolean = isSVipAccount()

    @JvmStatic
    fun isVip(): Boolean = isVipAccount()

    @JvmStatic
    fun isNotVip(): Boolean = isNotVipAccount()

    @JvmStatic
    fun getAccountLevel(): Int = accountLevel()

    /** Whether the account holds the audio-video product membership. */
    @JvmStatic
    fun isAVProductUser(): Boolean = AccountContext.isAVProductUser() == true

    /** Whether the account enjoys the audio-video privileges. */
    @JvmStatic
    fun isAVEnjoyUser(): Boolean = AccountContext.isAVEnjoyUser() == true

    /** The audio-video identity tip, with tip as given when the account module has none. */
    @JvmStatic
    fun getIdentityAvTip(tip: String): String = AccountContext.identityAvTip(tip)
}
