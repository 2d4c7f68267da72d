/*
 * Models the server setting for the audio and video privilege expiry popup and builds it from
 * JSON. parse always hands back an instance, either the parsed one or a built-in fallback.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName

/**
 * 音视频SVIP过期弹窗服务端配置
 */
@EfficientJson
class PrivilegeExpireConfig(
    // 弹窗展示间隔（天）
    @SerializedName("show_duration_of_day")
    val durationOfDay: Int,

    // 音视频特权过期后多少天弹窗停止展示
    @SerializedName("overdue_time_of_day")
    val overdueDayLimit: Int,

    // 音视频特权距离到期前多少天开始展示弹窗
    @SerializedName("near_expiration_time_of_day")
    val nearExpirationDay: Int,

    // 音视频特权过期弹窗功能总开关
    @SerializedName("master_switch")
    val masterSwitch: Boolean,

    // 活动页地址
    @SerializedName("activity_url")
    val activityUrl: String
) {
    companion object Companion {
        fun parse(json: String?): PrivilegeExpireConfig {
            // Any exception from JsonUtils.fromJson, or a null result, goes to defaultConfig
            // instead of reaching the caller.
            return runCatching {
                JsonUtils.fromJson(json, PrivilegeExpireConfig::class.java)
            }.getOrNull() ?: defaultConfig()
        }

        /**
         * The fallback keeps masterSwitch false and activityUrl empty, so the popup stays off
         * until a valid config arrives.
         */
        private fun defaultConfig(): PrivilegeExpireConfig {
            return PrivilegeExpireConfig(
                durationOfDay = 3,
                overdueDayLimit = 90,
                nearExpirationDay = 7,
                masterSwitch = false,
                activityUrl = ""
            )
        }
    }
}
