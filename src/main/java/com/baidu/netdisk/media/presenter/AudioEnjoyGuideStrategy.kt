/*
 * Supplies the audio values for the shared enjoy-guide checks: trigger second, minimum duration
 * and show-time key come from the guide config, and the audio red tag acts as the extra condition.
 */
package com.baidu.netdisk.media.presenter

import com.baidu.netdisk.base.storage.config.AvEnjoyGuideConfig

/**
 * 音频新用户引导策略的具体实现
 */
class AudioEnjoyGuideStrategy(config: AvEnjoyGuideConfig) :
    EnjoyGuideStrategy(config) {

    override val triggerPosition: Int
        get() = config.audioGuideShowTime

    override val minDuration: Int
        get() = config.audioMinSeconds

    /**
     * Because the red tag flag defaults to true, a user with no stored value passes this check.
     */
    override fun isExtraConditionMet(): Boolean {
        return AudioPlayerRedTag.isRedTagShown()
    }

    override val lastShowTimeKey: String
        get() = "audio_enjoy_card_guide_last_show_time"
}
