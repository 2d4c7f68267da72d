/*
 * Top-level account helpers that forward membership and level queries to AccountContext and return
 * plain values. Each flag passes through isTrue() before it is returned.
 */
@file:JvmName("DownloadAccountInfo")

package com.baidu.netdisk.download.base.util.account

import com.baidu.netdisk.utils.common.isTrue
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

const val INVALID_LEVEL = -1

//是否是超级会员
val isSVip: Boolean
    get() = AccountContext.isSVip().isTrue()

//根据等级判断是否是超级会员
fun isSVipLevel(level: Int): Boolean {
    return AccountContext.isSVipLevel(level).isTrue()
}

//是否是会员
val isVip: Boolean
    get() = AccountContext.isVip().isTrue()

//是否是会员
fun isVipLevel(level: Int): Boolean {
    return AccountContext.isVipLevel(level).isTrue()
}

val isMember: Boolean
    get() = AccountContext.isMember().isTrue()

/**
 * Falls back to INVALID_LEVEL (-1) when AccountContext reports no level.
 */
val accountLevel: Int
    get() = AccountContext.level() ?: INVALID_LEVEL
