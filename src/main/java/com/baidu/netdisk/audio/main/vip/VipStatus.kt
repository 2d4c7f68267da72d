/*
 * Exposes the account's SVIP, VIP and audio-video membership checks as top-level properties and
 * functions, each querying AccountContext on every access and converting its answer to a Boolean
 * with isTrue().
 */
package com.baidu.netdisk.audio.main.vip

import com.baidu.netdisk.utils.common.isTrue
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

val isSvip: Boolean
    get() = AccountContext.isSVip().isTrue()

fun isSvipLevel(level: Int): Boolean = AccountContext.isSVipLevel(level).isTrue()

val isVip: Boolean
    get() = AccountContext.isVip().isTrue()

fun isVipLevel(level: Int): Boolean = AccountContext.isVipLevel(level).isTrue()

val isAvEnjoyUser: Boolean
    get() = AccountContext.isAVEnjoyUser().isTrue()

/**
 * orEmpty() turns a null tip into an empty string, so callers always get a String.
 */
fun getIdentityAvTip(content: String): String = AccountContext.identityAvTip(content).orEmpty()
