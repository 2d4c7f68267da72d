/*
 * Holds one feedback string that is read from JSON. The constructor calls init only for a
 * non-empty body. init parses a temporary instance and copies its feedback onto this one. On
 * failure it logs and leaves feedback untouched, which is null if it was never set.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.e

private const val TAG = "ConfigFeedback"

/**
 * 反馈配置
 *
 * JSON 字段名必须与下发 JSON 一致，不要改 @SerializedName。
 */
@EfficientJson
class FeedbackConfig(body: String) {

    @SerializedName("feedback")
    var feedback: String? = null

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    fun init(body: String) {
        runCatching { JsonUtils.fromJson(body, FeedbackConfig::class.java) }
            .also {
                // The failure is reported through e() and through a KernelLog debug line with its
                // message; nothing is rethrown.
                if (it.isFailure) {
                    it.exceptionOrNull()?.e()
                    KernelLog.d(TAG, it.exceptionOrNull()?.message)
                }
            }
            .getOrNull()
            ?.let { config ->
                this.feedback = config.feedback
            }
    }

}
