/*
 * Parses a JSON body into a pay switch, a name and button texts: JsonUtils builds a second
 * instance, and its five fields are copied into this one. The fields stay at 0 and empty strings
 * when the body is empty or parses to null. The private constructor passes an empty body, so in
 * that case the init block skips parsing.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

@EfficientJson
class PdfConversionSinglePayInfo(body: String) {
    companion object {
        private const val TAG = "PdfConversionSinglePayConfig"
    }

    /**
     * Copied as a raw integer; a body without this key leaves it at 0.
     */
    @SerializedName("single_pay_switch")
    var singlePaySwitch: Int = 0

    @SerializedName("btn_text")
    var btnText: String = ""

    @SerializedName("btn_url")
    var btnUrl: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("btn_price")
    var btnPrice: String = ""

    // 供 Gson 使用，保证字段默认值生效
    private constructor() : this("")

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        try {
            val config = JsonUtils.fromJson(body, PdfConversionSinglePayInfo::class.java) ?: return
            singlePaySwitch = config.singlePaySwitch
            btnText = config.btnText
            btnUrl = config.btnUrl
            name = config.name
            btnPrice = config.btnPrice
        } catch (e: JsonSyntaxException) {
            KernelLog.d(TAG, "init.JsonSyntaxException.e:" + e.message)
        } catch (e: JsonIOException) {
            KernelLog.d(TAG, "init.IOException.e:" + e.message)
        } catch (e: JsonParseException) {
            KernelLog.d(TAG, "init.JsonParseException.e:" + e.message)
        } catch (e: IllegalArgumentException) {
            KernelLog.d(TAG, "init.IllegalArgumentException.e:" + e.message)
        } catch (e: Exception) {
            // Exceptions other than Gson's and IllegalArgumentException are logged as warnings and
            // rethrown only when KernelLog reports debug mode.
            KernelLog.w(TAG, "配置项初始化错误", e)
            if (KernelLog.isDebug()) {
                throw e
            }
        }
    }
}
