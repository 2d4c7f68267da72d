/*
 * Holds an enabled flag and an SVIP level, false and 0 by default, read from JSON in the
 * constructor or later through the public init.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@EfficientJson
@Tag("ConfigUfoEnter")
class UfoEnterConfig(body: String) {
    @SerializedName("svipLevel")
    var svipLevel: Int = 0

    @SerializedName("enabled")
    var enabled: Boolean = false

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    fun init(body: String) {
        try {
            // A null result returns early; on success both fields are copied, and any exception is
            // only logged.
            val config = JsonUtils.fromJson(body, UfoEnterConfig::class.java) ?: return
            enabled = config.enabled
            svipLevel = config.svipLevel
        } catch (e: Exception) {
            d("配置项初始化错误 = $e")
        }
    }
}
