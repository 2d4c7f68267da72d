/*
 * Exposes the current user's membership flags and levels from AccountContext as top-level
 * functions, mapping null level answers to fixed fallback constants.
 */
@file:JvmName("AccountStatusKt")

package com.baidu.netdisk.youth.account.status

import androidx.lifecycle.LiveData
import com.baidu.netdisk.utils.common.isTrue
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

/**
 * 账号体系相关的变量
 */
private const val DEFAULT_TIME = 0L
private const val DEFAULT_GROWTH_LEVEL = 1
const val UNKNOWN_LEVEL = -1

/**
 * 判断当前用户是否是超级会员
 */
fun isSVip(): Boolean {
    return AccountContext.isSVip().isTrue()
}

/**
 * 判断当前用户是否是会员
 */
fun isVip(): Boolean {
    return AccountContext.isVip().isTrue()
}

/**
 * 获取当前用户的等级Level
 */
fun getAccountLevel(): Int {
    // A null level becomes UNKNOWN_LEVEL (-1), which is public so callers can test for it.
    return AccountContext.level() ?: UNKNOWN_LEVEL
}

/**
 * 获取当前用户的成长等级
 */
fun getGrowthLevel(): Int {
    // A null growth level falls back to 1, not to the unknown marker.
    return AccountContext.growthLevel() ?: DEFAULT_GROWTH_LEVEL
}

/**
 * 同步超级会员的状态
 */
fun syncSVipStatus(): LiveData<Int> {
    return AccountContext.syncSVipStatus()!!
}
