package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * One splash advertising setting: timing, frequency, sources, display and reporting.
 */
data class SplashAdvertiseFetchConfigAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("delay_time")
    val amisDelayTime: Int?,
    @SerializedName("valid_time")
    val amisValidTime: Int?,
    @SerializedName("frequency")
    val amisFrequency: Int?,
    @SerializedName("type")
    val amisType: Long?,
    @SerializedName("timeout_millis")
    val amisTimeoutMillis: Int?,
    @SerializedName("retry_interval")
    val amisRetryInterval: Long?,
    @SerializedName("priority")
    val amisPriority: Long?,
    @SerializedName("enable")
    val amisEnable: Long?,
    @SerializedName("source_type")
    val amisSourceType: Long?,
    @SerializedName("image_type")
    val amisImageType: Long?,
    @SerializedName("video_type")
    val amisVideoType: Long?,
    @SerializedName("cache_timeout")
    val amisCacheTimeout: Long?,
    @SerializedName("load_timeout")
    val amisLoadTimeout: Long?,
    @SerializedName("min_splash_time")
    val amisMinSplashTime: String?,
    @SerializedName("max_splash_time")
    val amisMaxSplashTime: String?,
    @SerializedName("splash_timeout")
    val amisSplashTimeout: String?,
    @SerializedName("splash_gap")
    val amisSplashGap: String?,
    @SerializedName("splash_show_type")
    val amisSplashShowType: String?,
    @SerializedName("splash_mode")
    val amisSplashMode: String?,
    @SerializedName("ad_show_type")
    val amisAdShowType: Long?,
    @SerializedName("ad_click_type")
    val amisAdClickType: Long?,
    @SerializedName("ad_report_type")
    val amisAdReportType: Long?,
    @SerializedName("ad_cache_count")
    val amisAdCacheCount: Long?,
    @SerializedName("image_url")
    val amisImageUrl: String?,
    @SerializedName("video_url")
    val amisVideoUrl: String?,
    @SerializedName("jump_url")
    val amisJumpUrl: String?,
    @SerializedName("extra")
    val amisExtra: String?
)
