/*
 * Called with the player's current tab position. When the guide is enabled, the server's audio
 * hot-tip switch is on and the position equals the configured tab, it dismisses the red-point
 * popup, saves a false "audio_player_red_tag_show" flag and logs a click event.
 */
@file:JvmName("SvipRedPointTracker")

package com.baidu.netdisk.audio.ui.player

import com.baidu.netdisk.base.storage.config.ServerConfigBuilder
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.config.AppConfig
import com.baidu.netdisk.media.presenter.GuideHelper
import com.baidu.netdisk.ubc.UBCStatistics

/**
 * 到达服务端配置的位置时关闭红点，不再展示并上报点击。
 */
fun onPositionReached(popup: SvipRedPointPopup?, position: Int) {
    // Returns early, without dismissing or reporting, when the guides are off (GuideHelper) or the server
    // config is disabled.
    if (!GuideHelper.isGuideEnabled()) {
        return
    }
    // The server config JSON is read and parsed on every call, so each check uses the currently
    // stored value.
    val cfg = ServerConfigBuilder().updateFromJson(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.AUDIO_VIDEO_SVIP_GUIDE))
    if (!cfg.audioHotTipSwitch) {
        return
    }
    // This runs on every match, so reaching the tab again repeats the dismiss, the flag write and
    // the click report. A null popup skips only the dismiss.
    if (position == cfg.audioHotTipTab) {
        popup?.dismiss()
        AppConfig.getInstance().putBoolean("audio_player_red_tag_show", false)
        UBCStatistics.onEventStatistics("3684", "audio",
                "clk",
                "video_hot_svip",
                "4", null)
    }
}
