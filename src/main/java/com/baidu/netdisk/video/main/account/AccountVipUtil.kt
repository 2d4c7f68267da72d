package com.baidu.netdisk.video.main.account

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.baidu.netdisk.utils.common.isTrue
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

/**
 * Returned by getAccountLevel when AccountContext gives no level.
 */
private const val INVALID_LEVEL = -1

/**
 * Membership as the player asks it of the account module; also reached as top-level isSVip().
 */
object AccountVipUtil {

    /**
     * Each check turns a null answer from AccountContext into false.
     */
    @JvmStatic
    fun isSVip() = AccountContext.isSVip().isTrue()

    @JvmStatic
    fun isSVipLevel(level: Int) = AccountContext.isSVipLevel(level).isTrue()

    @JvmStatic
    fun isVip() = AccountContext.isVip().isTrue()

    @JvmStatic
    fun isVipLevel(level: Int) = AccountContext.isVipLevel(level).isTrue()

    /**
     * Also false on null, so isNotVip and isVip can both be false at once.
     */
    @JvmStatic
    fun isNotVip() = AccountContext.isNotVip().isTrue()

    @JvmStatic
    fun isNotVipLevel(level: Int) = AccountContext.isNotVipLevel(level).isTrue()

    @JvmStatic
    fun isAVEnjoyUser() = AccountContext.isAVEnjoyUser().isTrue()

    @JvmStatic
    fun isAVProductUser() = AccountContext.isAVProductUser().isTrue()

    @JvmStatic
    fun getAccountLevel() = AccountContext.level() ?: INVALID_LEVEL

    @JvmStatic
    fun syncSVipStatus() = AccountContext.syncSVipStatus()

    @JvmStatic
    fun addIdentityChangeObserver(owner: LifecycleOwner, observer: Observer<Long>) {
    AccountContext.addIdentityChangeObserver(owner, observer)
    }

    /**
     * Null results become "", so callers always get a string.
     */
    @JvmStatic
    fun addIdentityPrefix(content: String): String = AccountContext.addIdentityPrefix(content) ?: ""

    @JvmStatic
    fun getIdentityAvTip(content: String): String = AccountContext.identityAvTip(content) ?: ""
}

fun isSVip() = AccountVipUtil.isSVip()
