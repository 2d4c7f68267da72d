/*
 * Top-level accessors that read VIP and growth state from AccountContext and turn nullable answers
 * into plain values. Boolean checks pass through isTrue(). The numeric getters fall back to fixed
 * defaults when AccountContext returns null.
 */
package com.baidu.netdisk.account.vip.status.context

import com.baidu.netdisk.utils.common.isTrue
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.GetVipIdentityBean

/**
 * 获取vip状态的扩展类
 */

/**
 * 获取vip默认过期时间
 */
const val DEFAULT_TIME = 0L

/**
 * 获取成长等级默认值
 */
private const val DEFAULT_GROWTH_LEVEL = 1

/**
 * 获取会员等级默认值
 */
private const val DEFAULT_ACCOUNT_LEVEL = -1

val isSVipUser: Boolean
    get() = AccountContext.isSVip().isTrue()

fun isSVipLevel(level: Int): Boolean = AccountContext.isSVipLevel(level).isTrue()

val isWorkPackageUser: Boolean
    get() = AccountContext.isWorkPackageUser().isTrue()

/**
 * Falls back to DEFAULT_TIME, which is 0, when no end time is returned. getMemberOverdueTime uses
 * the same fallback.
 */
fun getWorkPackageEndTime(): Long = AccountContext.workPackageEndTime() ?: DEFAULT_TIME


/**
 * A missing level becomes -1, while a missing growth level becomes 1.
 */
fun getAccountLevel(): Int = AccountContext.level() ?: DEFAULT_ACCOUNT_LEVEL

fun getGrowthLevel(): Int = AccountContext.growthLevel() ?: DEFAULT_GROWTH_LEVEL

fun getMemberOverdueTime(): Long = AccountContext.memberOverdueTime() ?: DEFAULT_TIME

fun getVipIdentityInfo(): GetVipIdentityBean? = AccountContext.vipIdentityInfo()
