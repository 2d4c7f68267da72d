/*
 * Reads a version and a URL from a JSON string, logging the raw string first. A parsed second
 * instance supplies the values, and only its non-null fields are copied; with null or empty input
 * both stay null.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName

@EfficientJson
class SafeAbilityConfig(json: String?) {
    @SerializedName("version")
    var version: String? = null
    @SerializedName("url")
    var url: String? = null

    init {
        KernelLog.d("ConfigShowSafeAbility","ConfigShowSafeAbility---" + json)
        if (!TextUtils.isEmpty(json)) {
            try {
                JsonUtils.fromJson(json, SafeAbilityConfig::class.java)?.let {
                    it.version?.let { version = it }
                    it.url?.let { url = it }
                }
            } catch (e: Exception) {
                // Parse failures are swallowed unless KernelLog.isDebug() is true, in which case
                // they are rethrown.
                if (KernelLog.isDebug()) {
                    throw e
                }
            }
        }
    }
}
