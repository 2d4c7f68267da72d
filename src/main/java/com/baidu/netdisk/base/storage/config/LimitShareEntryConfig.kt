/*
 * Parses a JSON body into a single flag that stays false unless the body sets it. A null parse
 * result leaves the default, and any exception's message is passed to w.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.w

@EfficientJson
@Tag("LimitShareEntryConfig")
class LimitShareEntryConfig(body: String) {
    @SerializedName("show_limit_share_entry")
    var showLimitShareEntry: Boolean = false

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        runCatching {
            // runCatching is inline, so this return leaves init itself and skips the
            // exceptionOrNull check.
            val config = JsonUtils.fromJson(body, javaClass) ?: return
            showLimitShareEntry = config.showLimitShareEntry
        }.exceptionOrNull()?.let { e ->
            "Error parsing config: ${e.message}".w()
        }
    }
}
