/*
 * Holds private default values for the audio and video SVIP guide settings, each equal to the
 * initial value of the matching field in ServerConfigBuilder, such as 2.33 and 3.
 */
package com.baidu.netdisk.base.storage.config

/**
 * 音视频SVIP引导默认配置常量
 */
object AvSvipGuideDefaults {
    // 服务端配置默认值
    private const val DEFAULT_SHOW_INTERVAL = 2.33
    private const val DEFAULT_VIDEO_MIN_MINUTES = 3
    private const val DEFAULT_AUDIO_MIN_MINUTES = 3
    private const val DEFAULT_DAYS_TO_EXPIRE = 3
    private const val DEFAULT_VIDEO_GUIDE_SHOW_TIME = 5
    private const val DEFAULT_AUDIO_GUIDE_SHOW_TIME = 5
    private const val DEFAULT_GUIDE_SHOW_DURATION = 10
}
