/*
 * Parses a JSON body into pay-related flags and texts by letting JsonUtils build a throwaway
 * instance and copying all eleven fields from it into this one. An empty body or a null parse
 * result leaves every field at its default of false or empty string. The private no-argument
 * constructor passes an empty body, so when it runs, the init block skips parsing and no nested
 * parse starts.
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
class PdfConversionSinglePayConfig(body: String) {
    companion object {
        private const val TAG = "PdfConversionSinglePayConfig"
    }

    @SerializedName("is_for_free")
    var isForFree: Boolean = false

    @SerializedName("is_vip_show_flag")
    var isVipShowFlag: Boolean = false

    @SerializedName("is_normal_and_free_show_flag")
    var isNormalAndFreeShowFlag: Boolean = false

    @SerializedName("is_normal_and_not_free_show_flag")
    var isNormalAndNotFreeShowFlag: Boolean = false

    @SerializedName("title")
    var title: String = ""

    @SerializedName("btn_text")
    var btnText: String = ""

    @SerializedName("btn_url")
    var btnUrl: String = ""

    @SerializedName("btn_price")
    var btnPrice: String = ""

    @SerializedName("vip_flag")
    var vipFlag: String = ""

    @SerializedName("normal_and_free_flag")
    var normalAndFreeFlag: String = ""

    @SerializedName("normal_and_not_free_flag")
    var normalAndNotFreeFlag: String = ""

    // 供 Gson 使用，保证字段默认值生效
    private constructor() : this("")

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        // The raw body is logged before parsing, so it appears in the log even when parsing fails.
        KernelLog.d(TAG, body)
        try {
            val config = JsonUtils.fromJson(body, PdfConversionSinglePayConfig::class.java) ?: return
            title = config.title
            btnText = config.btnText
            btnUrl = config.btnUrl
            btnPrice = config.btnPrice
            isForFree = config.isForFree
            isVipShowFlag = config.isVipShowFlag
            isNormalAndFreeShowFlag = config.isNormalAndFreeShowFlag
            isNormalAndNotFreeShowFlag = config.isNormalAndNotFreeShowFlag
            vipFlag = config.vipFlag
            normalAndFreeFlag = config.normalAndFreeFlag
            normalAndNotFreeFlag = config.normalAndNotFreeFlag
        } catch (e: JsonSyntaxException) {
            KernelLog.d(TAG, "init.JsonSyntaxException.e:" + e.message)
        } catch (e: JsonIOException) {
            KernelLog.d(TAG, "init.IOException.e:" + e.message)
        } catch (e: JsonParseException) {
            KernelLog.d(TAG, "init.JsonParseException.e:" + e.message)
        } catch (e: IllegalArgumentException) {
            KernelLog.d(TAG, "init.IllegalArgumentException.e:" + e.message)
        } catch (e: Exception) {
            // Only exceptions outside the four types above reach this clause; they are rethrown
            // when KernelLog reports debug mode, and otherwise the constructor returns normally.
            KernelLog.w(TAG, "配置项初始化错误", e)
            if (KernelLog.isDebug()) {
                throw e
            }
        }
    }
}
