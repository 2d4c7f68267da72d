/*
 * Holds the office-to-PDF free-offer settings and fills them from a JSON body given to the
 * constructor. The init block parses the body into a temporary copy and copies open, displayName,
 * free and guideInterval onto this instance. An empty body, a null result or a parse error leaves
 * the defaults 0, "", 0 and 7.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.e

@EfficientJson
class OfficeToPdfFreeConfig2(body: String) {

    /**
     * 是否开启， 1-是
     * */
    @SerializedName("open")
    var open: Int = 0

    /**
     * 按钮描述
     * */
    @SerializedName("display_name")
    var displayName: String = ""

    /**
     * 1-免费中 0非免费中
     * */
    @SerializedName("free")
    private var free: Int = 0

    @SerializedName("guide_interval")
    var guideInterval: Int = 7

    /**
     * Any nonzero free value counts as available, so 1 or 2 both return true; only 0 logs the
     * miss.
     */
    fun isFreeAvailable(): Boolean {
        if (free == 0) {
            KernelLog.i(TAG, "未命中限免")
            return false
        }
        return true
    }

    // 供 Gson 使用，保证字段默认值生效
    private constructor() : this("")

    /**
     * This check also prevents recursion, because the private no-argument constructor passes ""
     * and so the parsed copy never parses again.
     */
    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        runCatching {
            JsonUtils.fromJson(body, OfficeToPdfFreeConfig2::class.java)
        }.onSuccess {
            it ?: return
            open = it.open
            displayName = it.displayName
            free = it.free
            guideInterval = it.guideInterval
        }.onFailure {
            it.e()
        }
    }

    companion object {
        private const val TAG = "ConfigOfficeToPdfFree"
    }
}
