/*
 * Immutable tip settings: a title, a subtitle and a switch flag exposed only through isSwitchOn.
 * parse turns a JSON body into an instance and returns null instead of throwing when parsing
 * fails.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName

@EfficientJson
class TipConfig(
    @SerializedName("title") val title: String,
    @SerializedName("sub_title") val subTitle: String,
    @SerializedName("switch") private val switchOn: Boolean
) {
    fun isSwitchOn() = switchOn

    companion object {
        @JvmStatic
        fun parse(body: String): TipConfig? = runCatching {
            JsonUtils.fromJson(body, TipConfig::class.java)
        }.getOrNull()
    }
}
