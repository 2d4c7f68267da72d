/*
 * Integer codes for a user's membership tier, with -1 for unknown.
 */
package com.baidu.netdisk.ubc.log.task

/**
 * Description: 会员类型
 *
 */
object MembershipType {
    const val VIP = 1

    const val SVIP = 2

    const val NOT_VIP = 0

    const val UNKNOWN = -1
}
