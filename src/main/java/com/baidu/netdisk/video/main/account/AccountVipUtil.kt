/*
 * Wraps AccountContext account queries as plain Kotlin values. A nullable Boolean answer becomes
 * false through isTrue, a missing level becomes INVALID_LEVEL, and a missing prefix or tip string
 * becomes empty. Status sync and observer registration pass straight through to AccountContext.
 */
@file:JvmName("AccountVipUtil")

package com.baidu.netdisk.video.main.account

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.baidu.netdisk.utils.common.isTrue
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

/**
 * Returned by getAccountLevel when AccountContext reports no level, so callers can check for -1.
 */
private const val INVALID_LEVEL = -1

fun isSVip() = AccountContext.isSVip().isTrue()

fun isSVipLevel(level: Int) = AccountContext.isSVipLevel(level).isTrue()

fun isVip() = AccountContext.isVip().isTrue()

fun isVipLevel(level: Int) = AccountContext.isVipLevel(level).isTrue()

fun isNotVip() = AccountContext.isNotVip().isTrue()

fun isNotVipLevel(level: Int) = AccountContext.isNotVipLevel(level).isTrue()

fun isAVEnjoyUser() = AccountContext.isAVEnjoyUser().isTrue()

fun isAVProductUser() = AccountContext.isAVProductUser().isTrue()

fun getAccountLevel() = AccountContext.level() ?: INVALID_LEVEL

fun syncSVipStatus() = AccountContext.syncSVipStatus()

fun addIdentityChangeObserver(owner: LifecycleOwner, observer: Observer<Long>) {
    AccountContext.addIdentityChangeObserver(owner, observer)
}

fun addIdentityPrefix(content: String): String = AccountContext.addIdentityPrefix(content) ?: ""

fun getIdentityAvTip(content: String): String = AccountContext.identityAvTip(content) ?: ""
