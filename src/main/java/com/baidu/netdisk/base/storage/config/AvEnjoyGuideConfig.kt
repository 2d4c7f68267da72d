/*
 * Holds the audio and video guide settings that the server sends, each with a built-in default.
 * The minute fields are turned into seconds by getters that return Int.MAX_VALUE whenever enabled
 * is false. parseOrDefault parses JSON into a new instance and falls back to the receiver when
 * parsing fails. The two tip strings default to app resources through the file-level getString, so
 * building an instance needs the application object to exist.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.lib.serverconfigbean.R
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag
import java.util.concurrent.TimeUnit

/**
 * Stored in minutes: the audioGuideShowTime getter turns 1 into 60 seconds.
 */
private const val DEFAULT_AUDIO_SHOW_TIME = 1
/**
 * showInterval is exposed as a Double with no unit conversion, unlike the minute fields.
 */
private const val DEFAULT_SHOW_INTERVAL = 2.33
/**
 * Both minimum thresholds start at 3 minutes, which videoMinSeconds and audioMinSeconds read back
 * as 180.
 */
@Suppress("MagicNumber")
private const val DEFAULT_MIN_MINUTES = 3
/**
 * Stored as 10 minutes, which the videoGuideShowTime getter reads back as 600 seconds.
 */
@Suppress("MagicNumber")
private const val DEFAULT_VIDEO_SHOW_TIME = 10

/**
 * 音视频播放引导入口的配置。
 *
 * ## 边界 / 注意
 * - `enabled` 关闭时，所有「最小时长门槛」与「展示时长」getter 直接返回 Int.MAX_VALUE，
 *   保证在开关关闭时不触发视频 / 音频入口引导。
 */
@EfficientJson
@Tag("ConfigAVEnjoyGuide")
class AvEnjoyGuideConfig {
    @SerializedName("switch")
    val enabled: Boolean = true

    @SerializedName("show_interval")
    val showInterval: Double = DEFAULT_SHOW_INTERVAL

    @SerializedName("video_min_minutes")
    private var videoMinMinutes = DEFAULT_MIN_MINUTES

    @SerializedName("audio_min_minutes")
    private var audioMinMinutes = DEFAULT_MIN_MINUTES

    @SerializedName("days_to_expire")
    var daysToExpire = 3

    /**
     * 视频入口引导展示时长（秒）；写入时为分钟。enabled=false 时返回 Int.MAX_VALUE。
     */
    @SerializedName("video_guide_show_time")
    var videoGuideShowTime = DEFAULT_VIDEO_SHOW_TIME
        get() = if (enabled) TimeUnit.MINUTES.toSeconds(field.toLong()).toInt() else Int.MAX_VALUE

    /**
     * 音频入口引导展示时长（秒）；写入时为分钟。enabled=false 时返回 Int.MAX_VALUE。
     */
    @SerializedName("audio_guide_show_time")
    var audioGuideShowTime = DEFAULT_AUDIO_SHOW_TIME
        get() = if (enabled) TimeUnit.MINUTES.toSeconds(field.toLong()).toInt() else Int.MAX_VALUE

    /**
     * This field has no custom getter, so it is returned raw and ignores enabled, unlike the
     * show-time fields.
     */
    @SerializedName("guide_show_duration")
    var guideShowDuration = 3

    /**
     * The default is read from resources each time an instance is built; a JSON value, when
     * present, replaces it.
     */
    @SerializedName("normal_user_buy_tip")
    var normalUserBuyTip = getString(R.string.a_v_enjoy_card_normal_buy_tip)

    @SerializedName("enjoy_card_renew_tip")
    var enjoyCardRenewTip = getString(R.string.a_v_enjoy_card_renew_tip)

    /**
     * 视频入口最小时长门槛（秒）。enabled=false 时返回 Int.MAX_VALUE，等价于「任何视频都不触发入口」。
     */
    val videoMinSeconds: Int
        get() = if (enabled) TimeUnit.MINUTES.toSeconds(videoMinMinutes.toLong()).toInt() else Int.MAX_VALUE

    /**
     * 音频入口最小时长门槛（秒）。enabled=false 时返回 Int.MAX_VALUE。
     */
    val audioMinSeconds: Int
        get() = if (enabled) TimeUnit.MINUTES.toSeconds(audioMinMinutes.toLong()).toInt() else Int.MAX_VALUE

    /**
     * 将 JSON 字符串解析为该类；解析失败时返回 `this`。
     */
    fun parseOrDefault(body: String): AvEnjoyGuideConfig {
        // Exceptions are caught and a null parse also falls back through the elvis, so the caller
        // gets the current config unchanged, not a fresh default one.
        return runCatching { JsonUtils.fromJson(body, AvEnjoyGuideConfig::class.java) }
            .getOrNull() ?: this
    }
}

/**
 * 取本地资源字符串。
 */
private fun getString(stringId: Int): String {
    // Runs from field initializers, so every construction reads its strings through the
    // application singleton.
    val context = BaseApplication.getInstance()
    return context.resources.getString(stringId)
}
