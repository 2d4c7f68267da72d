/*
 * Exposes the account level from AccountContext, falling back to NO_LEVEL (-1) when it returns
 * null.
 */
@file:JvmName("AccountLevelHelper")

package com.baidu.netdisk.preview.component.account

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

/**
 * 获取用户等级，获取不到时返回 NO_LEVEL
 */
fun getAccountLevel(): Int {
    return AccountContext.level() ?: NO_LEVEL
}

const val NO_LEVEL = -1
