/*
 * Holds UBC logging limits, per-space write switches and active-upload settings, read from a JSON
 * body. The String constructor parses the body into a second instance, copies its fields onto this
 * one and writes each known space's write flag into AppConfig3. An empty or unparsable body leaves
 * every field at its declared default.
 */
package com.baidu.netdisk.ubc

import android.text.TextUtils
import com.baidu.netdisk.config.AppConfig3
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull
import com.torsavio.kotlin.extension.fp.Either

class UbcLogConfig() {
    @SerializedName("can_write_ubc_log")
    var canWriteUbcLog = false
    @SerializedName("limit_milli_seconds")
    var limitMilliSeconds = 1000L
    @SerializedName("limit_number")
    var limitNumber = 2000
    @SerializedName("time_interval")
    var timeInterval = 1000L

    @SerializedName("space_log_settings")
    var spaceLogSettings: ArrayList<SpaceLogSetting>? = null

    @SerializedName("can_active_upload_log")
    var canActiveUploadLog = false
    /**
     * The default is 50 * 1024 = 51200.
     */
    @SerializedName("active_upload_max_size")
    var activeUploadMaxSize = 50 * 1024L         // 可以使用主动上传接口是，日志文件最大大小

    @SerializedName("active_upload_end_time_add_minutes")
    var activeUploadEndTimeAddMinutes = 5L      // 上传结束时间距离开始时间的增加分钟值

    @SerializedName("active_upload_start_time_interval")
    var activeUploadStartTimeInterval = 2L

    private val TAG = "ConfigUbcLog"

    /**
     * TextUtils.isEmpty covers the empty string, so an empty body returns before any parsing or
     * AppConfig3 write.
     */
    constructor(body: String) : this() {
        if (TextUtils.isEmpty(body)) {
            return
        }

        // Any Throwable from parsing, malformed JSON included, becomes a Left, so this step never
        // throws out of the constructor.
        val result: Either<Throwable, UbcLogConfig> = try {
            success(JsonUtils.fromJson(body, UbcLogConfig::class.java))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        // On failure only the exception message is logged, and successOrNull below then yields
        // null, so nothing is copied.
        if (result is Either.Left) {
            KernelLog.d(TAG, result.value.message)
        }

        result.successOrNull()?.let { config ->
            canWriteUbcLog = config.canWriteUbcLog
            limitMilliSeconds = config.limitMilliSeconds
            limitNumber = config.limitNumber
            timeInterval = config.timeInterval

            spaceLogSettings = config.spaceLogSettings
            spaceLogSettings?.let {
                for (setting in it) {
                    setting.run {
                        // Matching is exact and case-sensitive: "Video" maps to the empty key and
                        // is skipped.
                        val key = when (spaceName) {
                            "video" -> MemoryConfigKeys.VIDEO_ENABLE_KEY
                            "network" -> MemoryConfigKeys.NETWORK_ENABLE_KEY
                            "upload" -> MemoryConfigKeys.UPLOAD_ENABLE_KEY
                            else -> ""
                        }

                        if (key.isNotEmpty()) {
                            // This write happens during construction, so building a config changes
                            // the global flags. If a space name appears twice, the later entry's
                            // value is the one kept.
                            AppConfig3.getInstance().put(key, writeEnable)
                        }
                    }
                }
            }

            canActiveUploadLog = config.canActiveUploadLog
            activeUploadMaxSize = config.activeUploadMaxSize
            activeUploadEndTimeAddMinutes = config.activeUploadEndTimeAddMinutes
            activeUploadStartTimeInterval = config.activeUploadStartTimeInterval
        }
    }
}
