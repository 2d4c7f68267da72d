/*
 * Holds an enabled flag, true by default, filled from a JSON body when one is given. The
 * constructor passes a non-empty body to init, which parses it into a second instance and copies
 * its flag across. A thrown error is handed to e() and failure() and is not rethrown.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success

@EfficientJson
class SwitchConfig(body: String) {

    @SerializedName("enabled")
    var enabled: Boolean = true

    // 供 Gson 使用，保证字段默认值生效
    private constructor() : this("")

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    fun init(body: String) {
        try {
            // A null parse result returns early, so the flag keeps its current value.
            val config = JsonUtils.fromJson(body, SwitchConfig::class.java) ?: return
            this.enabled = config.enabled
            success(Unit)
        } catch (t: Throwable) {
            t.e()
            failure(t)
        }
    }
}
