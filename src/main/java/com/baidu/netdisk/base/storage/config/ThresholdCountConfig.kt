/*
 * Holds one server-set count, 50 by default, read from JSON in the constructor. The private
 * no-argument constructor passes an empty string, which skips parsing and keeps 50.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName

@EfficientJson
class ThresholdCountConfig(json: String) {
    @SerializedName("threshold_count")
    var thresholdCount: Int = 50

    // 供 Gson 使用，保证字段默认值生效
    private constructor() : this("")

    init {
        if (!TextUtils.isEmpty(json)) {
            try {
                JsonUtils.fromJson(json, ThresholdCountConfig::class.java)?.let {
                    thresholdCount = it.thresholdCount
                }
            } catch (e: Exception) {
                // Parse errors keep the current count and are rethrown only when
                // KernelLog.isDebug() is true.
                if (KernelLog.isDebug()) {
                    throw e
                }
            }
        }
    }
}
