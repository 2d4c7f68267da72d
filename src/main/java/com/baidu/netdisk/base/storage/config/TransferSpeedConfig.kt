/*
 * Holds transfer speed thresholds, a speed test duration and tip texts for downloads and uploads.
 * Defaults are set at construction, with the tips read from string resources through
 * StringResourceHelper, so construction needs the application instance; updateFromJson later
 * copies a parsed instance's fields onto this one.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.lib.serverconfigbean.R
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName

/**
 * 传输配置
 */
@EfficientJson
class TransferSpeedConfig {

    // 下载速率超标配置
    @SerializedName("speed_test_download_threshold")
    var speedTestDownloadThreshold = 0

    /**
     * The default 2097152 equals 2 × 1024 × 1024.
     */
    @SerializedName("download_speed_threshold")
    var downloadSpeedThreshold: Long = 2097152L

    /**
     * Each default tip list holds three entries read from resources.
     */
    @SerializedName("download_superior_tips")
    var downloadSuperiorTips: List<String> =
            listOf(
                StringResourceHelper.loadString(R.string.transfer_list_download_tip_1),
                StringResourceHelper.loadString(R.string.transfer_list_download_tip_2),
                StringResourceHelper.loadString(R.string.transfer_list_download_tip_3))

    //上传速率超标配置
    @SerializedName("upload_superior_tips")
    var uploadSuperiorTips: List<String> =
            listOf(
                StringResourceHelper.loadString(R.string.transfer_list_upload_tip_1),
                StringResourceHelper.loadString(R.string.transfer_list_upload_tip_2),
                StringResourceHelper.loadString(R.string.transfer_list_upload_tip_3))

    /**
     * 云测速检查时间
     */
    @SerializedName("speed_test_time_duration")
    var speedTestTimeDuration: Int = 300


    /**
     * Unlike ServerConfigBuilder.updateFromJson, this mutates and returns the same instance, and a
     * failed or null parse changes nothing. Every copied field, the tip lists included, overwrites
     * the current value.
     */
    fun updateFromJson(body: String): TransferSpeedConfig {
        runCatching {
            JsonUtils.fromJson(body, TransferSpeedConfig::class.java)
        }.getOrNull()?.let {
            downloadSpeedThreshold = it.downloadSpeedThreshold
            downloadSuperiorTips = it.downloadSuperiorTips
            uploadSuperiorTips = it.uploadSuperiorTips
            speedTestDownloadThreshold = it.speedTestDownloadThreshold
            speedTestTimeDuration = it.speedTestTimeDuration
        }
        return this
    }
}
