/*
 * Parses a JSON body into an optional key and name, copied from an instance that JsonUtils builds.
 * The body is passed to d first. Any Throwable is caught and passed to e and then to failure,
 * which leaves both fields null, while a completed copy calls success(Unit).
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success

@Tag("ThirdPartyLinkSourceBean")
@EfficientJson
class ThirdPartyLinkSource(body: String) {
    @SerializedName("key")
    var key: String? = null

    @SerializedName("name")
    var name: String? = null

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        try {
            d("json:$body")
            val config = JsonUtils.fromJson(body, ThirdPartyLinkSource::class.java) ?: return
            key = config.key
            name = config.name
            success(Unit)
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
    }
}
