/*
 * Holds PDF-merge settings (an open flag, a button label, a private free flag and a guide interval
 * in days) parsed from a constructor JSON body, plus a fixed per-file size limit. The init block
 * parses into a temporary copy made through the private empty-body constructor and copies the four
 * parsed fields onto this instance. maxSizeBytes is never copied, so an instance built from a body
 * always keeps 1073741824. On failure the defaults stay, and unexpected exceptions are rethrown
 * only in debug builds.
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
class PdfMergeConfig(body: String) {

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
     * 1-免费中 0非免费中
     */
    @SerializedName("free")
    private var free: Int = 0

    /**
     * 引导间隔天数
     */
    @SerializedName("guide_interval")
    var guideInterval: Int = 7

    /**
     * 单个文件最大合并大小（字节）
     */
    val maxSizeBytes: Long = 1024L * 1024L * 1024L  // 1GB

    /**
     * The two checks have different rules: any nonzero free counts as free, but open must be
     * exactly 1. For example, 2 makes isFreeAvailable true and isOpen false.
     */
    fun isFreeAvailable(): Boolean {
        if (free == 0) {
            KernelLog.i(TAG, "未命中限免")
            return false
        }
        return true
    }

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
            // The parsed copy is thrown away after its four fields are read. A null result returns
            // with every default untouched.
            val config = JsonUtils.fromJson(body, PdfMergeConfig::class.java) ?: return
            open = config.open
            displayName = config.displayName
            free = config.free
            guideInterval = config.guideInterval
        } catch (e: JsonSyntaxException) {
            KernelLog.d(TAG, "init.JsonSyntaxException.e:" + e.message)
        } catch (e: JsonIOException) {
            KernelLog.d(TAG, "init.IOException.e:" + e.message)
        } catch (e: NullPointerException) {
            KernelLog.d(TAG, "init.NullPointerException.e:" + e.message)
        } catch (e: JsonParseException) {
            KernelLog.d(TAG, "init.JsonParseException.e:" + e.message)
        } catch (e: IllegalArgumentException) {
            KernelLog.d(TAG, "init.IllegalArgumentException.e:" + e.message)
        } catch (e: Exception) {
            KernelLog.w(TAG, "配置项初始化错误", e)
            if (KernelLog.isDebug()) {
                throw e
            }
        }
    }

    companion object {
        private const val TAG = "ConfigPdfMerge"
    }
}
