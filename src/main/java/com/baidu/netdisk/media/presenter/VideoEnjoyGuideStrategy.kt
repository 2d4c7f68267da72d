/*
 * Supplies the video values for the shared enjoy-guide checks: trigger second, minimum duration
 * and show-time key come from the guide config. The extra condition needs the user to have touched
 * at least one video player feature, read from five stored flags. Each flag defaults to false, so
 * a user with none stored fails the extra condition, and shouldShow then returns false.
 */
package com.baidu.netdisk.media.presenter

import com.baidu.netdisk.base.storage.config.AvEnjoyGuideConfig
import com.baidu.netdisk.config.AppConfig4

/**
 * 视频新用户引导策略的具体实现
 */
class VideoEnjoyGuideStrategy(config: AvEnjoyGuideConfig) :
    EnjoyGuideStrategy(config) {

    /**
     * Stops at the first true flag in the listed order, so later flags are not read once an
     * earlier one is set.
     */
    override fun isExtraConditionMet(): Boolean {
        return isVideoToAudioClicked() ||
                isResolutionClicked() ||
                isSpeedTagShown() ||
                isAdButtonClicked() ||
                isWeekSvipClicked()
    }

    override val triggerPosition: Int
        get() = config.videoGuideShowTime

    override val minDuration: Int
        get() = config.videoMinSeconds

    override val lastShowTimeKey: String
        get() = "video_enjoy_card_guide_last_show_time"

    private fun isResolutionClicked() =
        AppConfig4.getInstance()
            .getBoolean("video_player_resolution_new_has_clicked", false)

    private fun isVideoToAudioClicked() =
        AppConfig4.getInstance()
            .getBoolean("key_user_guide_video_to_audio_new", false)

    private fun isSpeedTagShown() =
        AppConfig4.getInstance().getBoolean("video_player_speed_new_tag_show",
            false)

    private fun isAdButtonClicked() =
        AppConfig4.getInstance().getBoolean(
            "video_play_ad_btn_click",
            false
        )

    private fun isWeekSvipClicked() =
        AppConfig4.getInstance().getBoolean(
            "video_play_network_week_svip_click",
            false
        )

}
