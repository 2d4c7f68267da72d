package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * 投屏配置项 Bean
 */
@EfficientJson
class ProjectionConfig(
    /**
     * 是否使用新投屏SDK
     */
    @SerializedName("is_use_new_projection_sdk")
    val useNewProjectionSdk: Boolean = false,

    /**
     * 是否启用动态分辨率切换功能
     */
    @SerializedName("is_support_change_resolution")
    val supportChangeResolution: Boolean = false,

    /**
     * 投屏「新」标签文案
     */
    @SerializedName("projection_new_tag_text")
    val projectionNewTagText: String = "限免",

    /**
     * 投屏「新」标签开始时间
     */
    @SerializedName("projection_new_tag_start_time")
    val projectionNewTagStartTime: Long = 0L,

    /**
     * 投屏「新」标签结束时间
     */
    @SerializedName("projection_new_tag_end_time")
    val projectionNewTagEndTime: Long = 0L,

    /**
     * 是否开启投屏 SDK 日志输出（默认 false 关闭，true 开启）。
     */
    @SerializedName("projection_enable_sdk_log")
    val projectionEnableSdkLog: Boolean = false,

    /**
     * 是否上报投屏 SDK 日志（默认 false 不上报，true 上报）。
     */
    @SerializedName("projection_upload_sdk_log")
    val projectionUploadSdkLog: Boolean = false,

    /**
     * 是否使用 HTTP 重推机制（默认 false 关闭，true 启用）。
     */
    @SerializedName("projection_use_http_retry")
    val projectionUseHttpRetry: Boolean = false,
)
