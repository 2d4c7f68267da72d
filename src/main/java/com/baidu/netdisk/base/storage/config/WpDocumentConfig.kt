/*
 * Holds a single server-controlled switch that is false by default. loadConfig reads the value
 * stored under WP_DOCUMENT_CONFIG, parses it with JsonUtils and returns the parsed instance. When
 * parsing throws or successOrNull gives null, it returns the receiver instead, so a
 * WpDocumentConfig() caller keeps itself as the fallback.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull

@EfficientJson
class WpDocumentConfig(
    @SerializedName("wp_document_switch")
    val wpDocumentSwitch: Boolean = false,
) {
    fun loadConfig(): WpDocumentConfig {
        return try {
            success(JsonUtils.fromJson(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.WP_DOCUMENT_CONFIG),
                    WpDocumentConfig::class.java))
        } catch (throwable: Throwable) {
            throwable.e()
            failure(throwable)
        }.successOrNull() ?: this
    }
}
