/*
 * Holds the PDF-extract entry settings, an open flag and a button label, parsed from a JSON body
 * given to the constructor. Parsing builds a temporary copy through the private empty-body
 * constructor and then copies its two fields onto this instance. Known JSON and argument errors
 * are logged at debug level and keep the defaults. Any other exception is logged as a warning and
 * is rethrown only in debug builds.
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
class PdfExtractConfig(body: String) {

    /**
     * 是否开启， 1-是
     */
    @SerializedName("open")
    var open: Int = 0

    /**
     * 按钮描述
     */
    @SerializedName("display_name")
    var displayName: String = ""

    /**
     * Only exactly 1 means open; 0, 2 or a negative value all give false.
     */
    fun isOpen(): Boolean {
        return open == 1
    }

    // 供 Gson 使用，保证字段默认值生效
    private constructor() : this("")

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        try {
            // A null parse result returns early, so open stays 0 and displayName stays "".
            val config = JsonUtils.fromJson(body, PdfExtractConfig::class.java) ?: return
            open = config.open
            displayName = config.displayName
        } catch (e: JsonSyntaxException) {
            KernelLog.d(TAG, "init.JsonSyntaxException.e:" + e.message)
        } catch (e: JsonIOException) {
            KernelLog.d(TAG, "init.IOException.e:" + e.message)
        } catch (e: JsonParseException) {
            KernelLog.d(TAG, "init.JsonParseException.e:" + e.message)
        } catch (e: IllegalArgumentException) {
            KernelLog.d(TAG, "init.IllegalArgumentException.e:" + e.message)
        } catch (e: Exception) {
            KernelLog.w(TAG, "配置项初始化错误", e)
            // In release builds the exception is swallowed and the object keeps whatever values
            // were already set.
            if (KernelLog.isDebug()) {
                throw e
            }
        }
    }

    companion object {
        private const val TAG = "ConfigPdfExtract"
    }
}
