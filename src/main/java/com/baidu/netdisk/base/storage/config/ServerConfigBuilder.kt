/*
 * Holds the server settings for audio and video SVIP guide popups and tips, each field starting at
 * a built-in default. Minute-based limits are stored in minutes and returned in seconds by the
 * getters, and every such getter returns Int.MAX_VALUE when switchOn is false. updateFromJson
 * parses a fresh instance instead of changing this one, so callers must keep its return value.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag
import java.util.concurrent.TimeUnit

/**
 * 服务端配置构建器
 * 用于从服务端JSON配置初始化SVIP引导配置
 */
@EfficientJson
@Tag("ConfigAVSvipGuide")
class ServerConfigBuilder {

    // 功能开关
    @SerializedName("switch")
    val switchOn: Boolean = true

    // 音视频 svip 特权弹窗自动弹出间隔
    @SerializedName("show_interval")
    val showInterval: Double = 2.33

    // 大于N分钟的视频才展示tip (单位分钟)
    @SerializedName("video_min_minutes")
    private var videoMinMinutes: Int = 3

    // 大于N分钟的音频才展示tip (单位分钟)
    @SerializedName("audio_min_minutes")
    private var audioMinMinutes: Int = 3

    // SVIP 音视频特权 多少天即将失效 (单位天)
    @SerializedName("days_to_expire")
    var daysToExpire: Int = 3

    // 视频开通引导弹窗自动弹出时间 (单位分钟)
    @SerializedName("video_guide_show_time")
    private var videoGuideShowTime: Int = 5

    // 音频开通引导弹窗自动弹出时间 (单位分钟)
    @SerializedName("audio_guide_show_time")
    private var audioGuideShowTime: Int = 5

    // 开通引导弹窗展示时长
    @SerializedName("guide_show_duration")
    var guideShowDuration: Int = 10

    // 音频热Tips功能开关
    @SerializedName("audio_hot_tip_switch")
    var audioHotTipSwitch: Boolean = true

    // 音频热Tips所在tab
    @SerializedName("audio_hot_tip_tab")
    val audioHotTipTab: Int = LEVEL_4

    // 是否开启音频缓存速度检查
    @SerializedName("enable_audio_cache_speed_check")
    var enableAudioCacheSpeedCheck: Boolean = true

    /**
     * 获取视频最小分钟数（秒）
     * @return 视频最小分钟数转换为秒
     */
    fun getVideoMinSeconds(): Int {
        // With the switch on, the default 3 minutes becomes 180 seconds; with it off,
        // Int.MAX_VALUE makes the limit unreachable for any media length.
        return if (switchOn) {
            TimeUnit.MINUTES.toSeconds(videoMinMinutes.toLong()).toInt()
        } else {
            Int.MAX_VALUE
        }
    }

    /**
     * 获取音频最小分钟数（秒）
     * @return 音频最小分钟数转换为秒
     */
    fun getAudioMinSeconds(): Int {
        return if (switchOn) {
            TimeUnit.MINUTES.toSeconds(audioMinMinutes.toLong()).toInt()
        } else {
            Int.MAX_VALUE
        }
    }

    /**
     * Takes minutes, not seconds; getVideoGuideShowSeconds converts on read, so passing 2 later
     * yields 120.
     */
    fun setVideoGuideShowTime(videoGuideShowTime: Int) {
        this.videoGuideShowTime = videoGuideShowTime
    }

    /**
     * 获取视频引导展示时长（秒）
     * @return 视频引导展示时长转换为秒
     */
    fun getVideoGuideShowSeconds(): Int {
        // A value stored through setVideoGuideShowTime only shows up here while switchOn is true;
        // otherwise Int.MAX_VALUE is returned.
        return if (switchOn) {
            TimeUnit.MINUTES.toSeconds(videoGuideShowTime.toLong()).toInt()
        } else {
            Int.MAX_VALUE
        }
    }

    /**
     * Like the video setter, this stores minutes; the default 5 reads back as 300 seconds from
     * getAudioGuideShowSeconds.
     */
    fun setAudioGuideShowTime(audioGuideShowTime: Int) {
        this.audioGuideShowTime = audioGuideShowTime
    }

    /**
     * 获取音频引导展示时长（秒）
     * @return 音频引导展示时长转换为秒
     */
    fun getAudioGuideShowSeconds(): Int {
        return if (switchOn) {
            TimeUnit.MINUTES.toSeconds(audioGuideShowTime.toLong()).toInt()
        } else {
            Int.MAX_VALUE
        }
    }

    /**
     * 从JSON字符串更新配置
     * @param body 服务端返回的JSON配置字符串
     * @return 解析出的配置实例，解析失败时返回当前实例
     */
    fun updateFromJson(body: String): ServerConfigBuilder {
        // On success the parsed instance is returned and this one is left unchanged; an exception
        // or a null result returns this.
        return runCatching {
            JsonUtils.fromJson(body, ServerConfigBuilder::class.java)
        }.getOrNull() ?: this
    }

    companion object {
        // 音频热Tips tab 取值
        const val LEVEL_1 = 1
        const val LEVEL_2 = 2
        const val LEVEL_3 = 3
        const val LEVEL_4 = 4
        const val LEVEL_5 = 5
    }
}
