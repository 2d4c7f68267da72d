/*
 * Parses a JSON body into six display strings for the PDF-to-Word entry: subtitle, button text,
 * button URL, name, price and click target. A non-empty body goes to init, where JsonUtils builds
 * a separate instance, and each string is copied onto this one. Every string stays empty when the
 * body is empty, when the result is null, or when parsing throws. Gson errors and
 * IllegalArgumentException are logged at debug level under TAG. Any other exception is logged as a
 * warning and is rethrown only in debug builds.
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

/**
 * pdf2word配置项
 */
@EfficientJson
class PdfSwitchWordConfig(body: String) {
    /**
     * 文件副标题
     */
    @SerializedName("title")
    var subTitle: String = ""

    /**
     * 转换按钮底部提示文字
     */
    @SerializedName("btn_text")
    var btnText: String = ""

    /**
     * 下载经过转功能后的新文件所用地址
     */
    @SerializedName("btn_url")
    var btnUrl: String = ""

    /**
     * 文件名字
     */
    @SerializedName("name")
    var name: String = ""

    /**
     * 转换按钮上显示的价格
     */
    @SerializedName("btn_price")
    var btnPrice: String = ""

    /**
     * 活动图跳转的页面来源
     */
    @SerializedName("btn_click_to")
    var btnClickTo: String = ""

    // 供 Gson 使用，保证字段默认值生效
    private constructor() : this("")

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    /**
     * 从json中解析出属性
     *
     * @param body 配置服务器的描述属性的json
     */
    private fun init(body: String) {
        // The specific catches below only log and never rethrow, so those failures are swallowed
        // even in debug builds.
        try {
            // Step 1: 有效性检查
            val config = JsonUtils.fromJson(body, javaClass)
            // A null result returns early and leaves all six strings empty.
            if (config == null) {
                return
            }

            // Step 2: 基本信息
            subTitle   = config.subTitle
            btnText    = config.btnText
            btnUrl     = config.btnUrl
            name       = config.name
            btnClickTo = config.btnClickTo
            btnPrice   = config.btnPrice
        } catch (e: JsonSyntaxException) {
            KernelLog.d(TAG, "init.JsonSyntaxException.e:${e.message}")
        } catch (e: JsonIOException) {
            KernelLog.d(TAG, "init.IOException.e:${e.message}")
        } catch (e: JsonParseException) {
            KernelLog.d(TAG, "init.JsonParseException.e:${e.message}")
        } catch (e: IllegalArgumentException) {
            KernelLog.d(TAG, "init.IllegalArgumentException.e:${e.message}")
        } catch (e: Exception) {
            KernelLog.w(TAG, "配置项初始化错误", e)
            // Rethrowing lets unexpected failures escape the constructor in debug builds, while
            // release builds carry on with empty strings.
            if (KernelLog.isDebug()) {
                throw e
            }
        }
    }

    companion object {
        /**
         * TAG prefixes every log call in init.
         */
        private const val TAG = "PdfSwitchWordConfig"
    }
}
