/*
 * Membership codes that createIdentity maps to identity subtypes and that getLevel returns.
 */
package com.baidu.netdisk.account.model

internal const val UNKNOWN = -1

/**
 * 普通用户
 */
internal const val NOT_VIP = 0
/**
 * 普通会员
 */
internal const val VIP = 1

/**
 * 超级会员
 */
internal const val SVIP = 2
