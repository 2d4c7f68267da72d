/*
 * Base for the SVIP guide display rules, shared by the audio and video subclasses, which supply
 * the trigger second, minimum duration and stored-time key. shouldShow requires all of the
 * following: an exact position match, enough duration, and an account that is not an enjoy user.
 * The stored last show time must also be on an earlier day and at least showInterval days old.
 */
package com.baidu.netdisk.media.presenter

import com.baidu.netdisk.base.storage.config.ServerConfigBuilder
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.utils.DateUtils
import com.baidu.netdisk.utils.TimeUtils2
import com.baidu.netdisk.utils.common.isTrue
import com.torsavio.kotlin.extension.d
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

sealed class SvipGuideStrategy(protected val config: ServerConfigBuilder) {

    protected abstract val triggerPosition: Int
    protected abstract val minDuration: Int
    abstract val lastShowTimeKey: String

    /**
     * 入口方法，判断引导卡片是否应该展示
     */
    fun shouldShow(position: Int, duration: Int): Boolean {
        // An exact match is required, so a position that jumps past the trigger skips the guide.
        if (position != triggerPosition) return false
        if (duration < minDuration) return false
        if (AccountContext.isAVEnjoyUser().isTrue()) return false
        // If no time has been stored, this reads 0.
        val lastShowTime = AppConfig4.getInstance()
            .getLong(lastShowTimeKey, 0)
        d("lastShowTime:$lastShowTime")
        if (DateUtils.isSameDay(lastShowTime, TimeUtils2.getTime())) return false
        // The Long multiply avoids overflow; for showInterval 1 the gap must reach 86,400,000 ms.
        if (TimeUtils2.getTime() - lastShowTime < config.showInterval * 24L * 60 * 60 * 1000L) return false
        return true
    }
}
