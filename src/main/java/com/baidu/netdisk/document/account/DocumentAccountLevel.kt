/*
 * Reports the current account level from AccountContext, or UNKNOWN_LEVEL when none is available.
 */
package com.baidu.netdisk.document.account

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

private const val DEFAULT_TIME = 0L

private const val ACCOUNT_LEVEL_DEFAULT = 1

/**
 * 未获取到账号等级
 */
const val UNKNOWN_LEVEL = -1

/**
 * 账号等级
 */
fun getAccountLevel(): Int {
    // A null level() becomes -1; any other value passes through unchanged.
    return AccountContext.level() ?: UNKNOWN_LEVEL
}
