/*
 * Top-level account values read from AccountContext on every access, each answer passed through
 * isTrue or given a fallback, so callers never see null.
 */
package com.baidu.netdisk.filelist.account

import com.baidu.netdisk.utils.common.isTrue
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

/**
 * @description 根据AccountContext协议总结的 数据模型，文件业务最常用的一些数据
 *
 */

const val NO_LEVEL = -1

val isSVip: Boolean
    get() {
        return AccountContext.isSVip().isTrue()
    }

fun isSVipLevel(level: Int): Boolean {
    return AccountContext.isSVipLevel(level).isTrue()
}

val isVip: Boolean
    get() {
        return AccountContext.isVip().isTrue()
    }

fun isVipLevel(level: Int): Boolean {
    return AccountContext.isVipLevel(level).isTrue()
}

val accountLevel: Int
    get() {
        // A null level from AccountContext becomes NO_LEVEL (-1).
        return AccountContext.level() ?: NO_LEVEL
    }

val identityShortTip: String
    get() {
        return AccountContext.identityShortTip() ?: ""
    }
