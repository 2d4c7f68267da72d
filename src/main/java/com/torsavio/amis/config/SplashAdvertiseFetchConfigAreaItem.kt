package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * One splash advertising setting: timing, frequency, sources, display and reporting.
 */
data class SplashAdvertiseFetchConfigAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val nodeName: String,
    @SerializedName("delay_time")
    val delayTime: Long?,
    @SerializedName("valid_time")
    val validTime: Long?,
    @SerializedName("frequency")
    val frequency: Long?,
    @SerializedName("type")
    val type: Long?,
    @SerializedName("timeout_millis")
    val timeoutMillis: Long?,
    @SerializedName("retry_interval")
    val retryInterval: Long?,
    @SerializedName("priority")
    val priority: Long?,
    @SerializedName("enable")
    val enable: Long?,
    @SerializedName("source_type")
    val sourceType: Long?,
    @SerializedName("image_type")
    val imageType: Long?,
    @SerializedName("video_type")
    val videoType: Long?,
    @SerializedName("cache_timeout")
    val cacheTimeout: Long?,
    @SerializedName("load_timeout")
    val loadTimeout: Long?,
    @SerializedName("min_splash_time")
    val minSplashTime: String?,
    @SerializedName("max_splash_time")
    val maxSplashTime: String?,
    @SerializedName("splash_timeout")
    val splashTimeout: String?,
    @SerializedName("splash_gap")
    val splashGap: String?,
    @SerializedName("splash_show_type")
    val splashShowType: String?,
    @SerializedName("splash_mode")
    val splashMode: String?,
    @SerializedName("ad_show_type")
    val adShowType: Long?,
    @SerializedName("ad_click_type")
    val adClickType: Long?,
    @SerializedName("ad_report_type")
    val adReportType: Long?,
    @SerializedName("ad_cache_count")
    val adCacheCount: Long?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("video_url")
    val videoUrl: String?,
    @SerializedName("jump_url")
    val jumpUrl: String?,
    @SerializedName("extra")
    val extra: String?
)
