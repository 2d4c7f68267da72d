/*
 * Base for the enjoy-guide display rules, shared by the audio and video subclasses. Subclasses
 * supply the trigger position, minimum duration, an extra condition and the stored-time key.
 * shouldShow runs the checks in a fixed order and stops at the first one that fails: exact
 * position, duration, account status, extra condition, then the date and interval since the last
 * stored show time.
 */
package com.baidu.netdisk.media.presenter

import com.baidu.netdisk.base.storage.config.AvEnjoyGuideConfig
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.utils.DateUtils
import com.baidu.netdisk.utils.TimeUtils2
import com.baidu.netdisk.utils.common.isTrue
import com.torsavio.kotlin.extension.d
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

/**
 * 视频新用户引导策略的抽象类
 */
sealed class EnjoyGuideStrategy(protected val config: AvEnjoyGuideConfig) {

    protected abstract val triggerPosition: Int
    protected abstract val minDuration: Int
    protected abstract fun isExtraConditionMet(): Boolean
    abstract val lastShowTimeKey: String

    /**
     * 入口方法，判断引导卡片是否应该展示
     */
    fun shouldShow(position: Int, duration: Int): Boolean {
        // Needs an exact match, so a position that skips past the trigger value never shows the
        // guide.
        if (position != triggerPosition) return false
        d("canShow 1")
        if (duration < minDuration) return false
        // Users who already have the enjoy benefit never see the card.
        if (AccountContext.isAVEnjoyUser().isTrue()) return false
        if (!isExtraConditionMet()) return false
        // A key that was never written reads as 0, so the interval check passes for any current
        // time beyond the interval.
        val lastShowTime = AppConfig4.getInstance()
            .getLong(lastShowTimeKey, 0)
        d("canShow 2, $lastShowTimeKey, lastShowTime:$lastShowTime")
        if (DateUtils.isSameDay(lastShowTime, TimeUtils2.getTime())) return false
        // The 24L makes the product a Long and avoids Int overflow; with showInterval 3 the gap
        // must be at least 259,200,000 ms.
        if (TimeUtils2.getTime() - lastShowTime < config.showInterval * 24L * 60 * 60 * 1000L) return false
        return true
    }
}
