/*
 * Holds the search recognition operator list parsed from JSON. The constructor parses only
 * non-empty input, and init is public, so it can be called again later to replace the list.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.cloudfile.io.model.SearchRecognitionOperator
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.e

@EfficientJson
class SearchRecognitionOperatorsConfig(body: String) {

    @SerializedName("operator_list")
    var list: List<SearchRecognitionOperator>? = null

    init {
        if (body.isNotEmpty()) {
            init(body)
        }
    }

    fun init(body: String) {
        runCatching {
            JsonUtils.fromJson(body, SearchRecognitionOperatorsConfig::class.java)
        }.onSuccess {
            // A non-null parse result replaces list even when its own list is null; on failure the
            // old list stays and the error is logged twice.
            it?.let { config -> list = config.list }
        }.onFailure {
            e(it)
            KernelLog.d("ConfigSearchRecognitionOperators", it.message)
        }
    }
}
