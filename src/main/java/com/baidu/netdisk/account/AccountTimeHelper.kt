/*
 * Reads each card product's end time from AppConfig4 under "product_endtime_pre_" plus the product
 * key, and converts it to milliseconds. Each getter is paired with a membership check that asks
 * MemberManager.getProduct for the same key and tests isExpired. productEndTime XORs together the
 * raw stored values of every registry key. AccountTimeHelper reads one more stored value, the
 * growth value.
 */
package com.baidu.netdisk.account

import com.baidu.netdisk.account.product.AUDIO_VIDEO_CARD
import com.baidu.netdisk.account.product.AUDIO_VISUAL_CARD
import com.baidu.netdisk.account.product.LIFE_CARD
import com.baidu.netdisk.account.product.WORK_CARD
import com.baidu.netdisk.account.product.getProductKeys
import com.baidu.netdisk.config.AppConfig4

/**
 * 获取影音卡会员的到期时间（毫秒）
 * */
val MemberManager.audioVideoCardEndTime: Long
    get() {
        // The stored value is in seconds, and multiplying by 1000 gives milliseconds:
        // 1,700,000,000 becomes 1,700,000,000,000.
        return AppConfig4.getInstance().getLong("product_endtime_pre_" + AUDIO_VIDEO_CARD) * 1000
    }

/**
 * 判断用户是不是未过期的影音卡会员
 * */
fun MemberManager.isAudioVideoCardUser(): Boolean {
    val product = getProduct(AUDIO_VIDEO_CARD)
    // A product that is not found counts as not a member, the same as an expired one.
    return product != null && !product.isExpired()
}

/**
 * 获取备份大礼包会员的到期时间（毫秒）
 * */
val MemberManager.backUpPackageEndTime: Long
    get() {
        return AppConfig4.getInstance().getLong("product_endtime_pre_" + LIFE_CARD) * 1000
    }

/**
 * 判断用户是不是未过期的备份大礼包会员
 * */
fun MemberManager.isBackupPackageUser(): Boolean {
    val product = getProduct(LIFE_CARD)
    return product != null && !product.isExpired()
}

/**
 * 判断用户是不是未过期的工作大礼包会员
 * */
fun MemberManager.isWorkPackageUser(): Boolean {
    val product = getProduct(WORK_CARD)
    return product != null && !product.isExpired()
}

/**
 * 获取工作大礼包会员的到期时间（毫秒）
 * */
val MemberManager.workPackageEndTime: Long
    get() {
        return AppConfig4.getInstance().getLong("product_endtime_pre_" + WORK_CARD) * 1000
    }

/**
 * 判断用户是不是未过期的视听大礼包会员
 * */
fun MemberManager.isAudioVisualPackageUser(): Boolean {
    val product = getProduct(AUDIO_VISUAL_CARD)
    return product != null && !product.isExpired()
}

/**
 * 获取视听大礼包会员的到期时间（毫秒）
 * */
val MemberManager.audioVisualPackageEndTime: Long
    get() {
        return AppConfig4.getInstance().getLong("product_endtime_pre_" + AUDIO_VISUAL_CARD) * 1000
    }

/**
 * 所有产品到期时间按位异或的结果
 * */
val MemberManager.productEndTime: Long
    get() {
        // The values stay in the stored unit and are not converted to milliseconds. The fold
        // starts at 0, so two keys holding 3 and 5 give 3 xor 5 = 6.
        return getProductKeys().asSequence().map { AppConfig4.getInstance().getLong("product_endtime_pre_" + it) }.fold(0){acc: Long, i: Long -> acc xor i  }
    }

/**
 * The member's growth value as the identity job stores it, which the identity-change observers
 * are given.
 */
object AccountTimeHelper {

    fun getGrowthValue(manager: MemberManager): Long =
        AppConfig4.getInstance().getLong("account_identity_growth_value")

    /**
     * Returns exactly what getGrowthValue returns, because both read the same key.
     */
    fun getUpdateTime(manager: MemberManager): Long = getGrowthValue(manager)
}
