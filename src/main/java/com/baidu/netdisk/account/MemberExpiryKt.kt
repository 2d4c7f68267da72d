/*
 * Reads VIP and SVIP end times from AppConfig4, stored in seconds, as extension properties on
 * MemberManager. It judges them overdue against TimeUtils2.getTime() divided by 1000.
 */
package com.baidu.netdisk.account

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.utils.TimeUtils2

val MemberManager.memberOverdueTime: Long
    get() {
        // SVIP is checked first, so an SVIP member gets the SVIP end time; a non-member or unknown
        // identity gets 0.
        return when {
            MemberManager.isSVip() -> MemberManager.sVipEndTime
            MemberManager.isVip() -> MemberManager.vipEndTime
            else -> 0
        }
    }


/**
 * Stored value is in seconds; multiplying by 1000 gives milliseconds, e.g. 1700000000 becomes
 * 1700000000000.
 */
val MemberManager.vipEndTime: Long
    get() = AppConfig4.getInstance().getLong("vip_endtime") * 1000

val MemberManager.sVipEndTime: Long
    get() {

        val memberOverdueTime = AppConfig4.getInstance().getLong("svip_endtime")
        return memberOverdueTime * 1000
    }

val MemberManager.isSVipOverdue: Boolean
    get() {
        val sVipEndTime = AppConfig4.getInstance().getLong("svip_endtime")
        // A missing or non-positive end time counts as not overdue rather than long expired.
        if (sVipEndTime <= 0) {
            return false
        }
        // Compares in seconds: with an end time of 100 and a current time of 101000 ms, 101 > 100,
        // so it is overdue.
        return TimeUtils2.getTime() / 1000 > sVipEndTime
    }

val MemberManager.isVipOverdue: Boolean
    get() {
        val vipEndTime = AppConfig4.getInstance().getLong("vip_endtime")
        // Same rule as isSVipOverdue: only a positive end time already passed counts.
        return vipEndTime > 0 && TimeUtils2.getTime() / 1000 > vipEndTime
    }

val MemberManager.isMemberOverdue: Boolean
    get() = isVipOverdue || isSVipOverdue

val MemberManager.userExpirationTime: Long
    get() = AppConfig4.getInstance()
        .getLong("user_overdue_time", 0L) * 1000
