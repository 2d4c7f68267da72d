/*
 * Decides, from a JSON-parsed switch and device list, whether the current device matches the
 * blacklist. Instances come from parse, or from its default when parsing fails.
 */
package com.baidu.netdisk.base.storage.config

import android.os.Build
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag

@EfficientJson
@Tag("ConfigVideoSpeedUp")
class VideoSpeedUpConfig {
    @SerializedName("black_list_switch")
    var blackListSwitch: Boolean = false

    @SerializedName("3_speedup_phone_black_list")
    var blackList: List<String>? = null

    // 未开启黑名单，或当前机型不在黑名单中时为 true
    private val blackListCheck by lazy {
        // An entry matches when it contains both Build.BRAND and Build.MODEL, ignoring case: brand
        // "abc" with model "x1" matches "ABC X1 Pro" but not "X1".
        !(blackListSwitch && blackList?.find {
            it.contains(Build.BRAND, ignoreCase = true) && it.contains(Build.MODEL, ignoreCase = true)
        } != null)
    }

    /**
     * Computed once, on the first read. Later changes to blackListSwitch or blackList are not
     * seen.
     */
    val isInBlackList: Boolean
        get() = blackListCheck

    companion object {
        fun parse(json: String?): VideoSpeedUpConfig {
            // A null json, a thrown exception or a null result all yield a default instance whose
            // switch is off.
            return runCatching { JsonUtils.fromJson(json, VideoSpeedUpConfig::class.java) }.getOrNull() ?: defaultConfig()
        }

        private fun defaultConfig() = VideoSpeedUpConfig()
    }
}
