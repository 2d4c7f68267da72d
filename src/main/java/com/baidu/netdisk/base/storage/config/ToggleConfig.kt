/*
 * Holds an enabled flag that defaults to false and is optionally copied from a JSON string parsed
 * into a second instance. An empty or null string leaves the default, and a null parse result
 * changes nothing.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName

@EfficientJson
class ToggleConfig() {
    @SerializedName("enabled")
    var enabled = false

    constructor(json: String?) : this() {
        if (TextUtils.isEmpty(json)) {
            return
        }
        try {
            val config = JsonUtils.fromJson(json, ToggleConfig::class.java)
            if (config != null) {
                enabled = config.enabled
            }
        } catch (ex: Exception) {
            if (KernelLog.isDebug()) {
                // Exceptions surface only in debug builds; otherwise they are swallowed and the
                // flag stays false.
                throw ex
            }
        }
    }
}
