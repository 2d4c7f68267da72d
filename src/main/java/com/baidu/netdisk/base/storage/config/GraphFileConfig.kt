/*
 * Holds one boolean switch, false by default, which the constructor overwrites from JSON when the
 * body is non-empty.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.e

/**
 * 功能开关配置
 *
 * JSON 字段名必须与下发 JSON 一致，不要改 @SerializedName。
 */
class GraphFileConfig(body: String) {
    @SerializedName("enabled")
    var enabled = false

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    // 解析 JSON 覆盖开关；解析结果为空时不做修改，异常只打日志
    fun init(body: String) {
        // The return inside the inline runCatching exits init on a null parse, such as the body
        // "null", so enabled keeps its value and neither callback runs.
        runCatching { Gson().fromJson(body, GraphFileConfig::class.java) ?: return }
            .onSuccess { this.enabled = it.enabled }
            .onFailure { it.e() }
    }
}
