/*
 * Holds the server-driven texts and counts for the file recovery service popups. The public
 * constructor parses its JSON into a second instance through JsonUtils and copies that instance's
 * fields onto this one, so built-in defaults remain for anything not overwritten.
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
class RecoveryServiceConfig(json: String) {

    private val TAG = "ConfigRecoveryService"
    // 文件服务弹窗提醒文案
    @SerializedName("out_service_tips")
    var outServiceTips: String? = "开启文件恢复服务，避免删除的文件无法找回"

    //文件服务弹窗提醒频率
    @SerializedName("new_function_frequent")
    var frequent: Int = 4

    //新功能弹窗最大显示次数
    @SerializedName("new_function_count")
    var count: Int = 3

    //新功能弹窗文案 - 标题
    @SerializedName("new_function_title")
    var newFunctionTitle: String? = "文件恢复服务全新上线!"

    //新功能弹窗文案 - 说明文案
    @SerializedName("new_function_subtitle")
    var newFunctionSubtitle: String? = "开启服务，避免删除的文件无法找回"

    // 供 Gson 使用，保证字段默认值生效
    private constructor() : this("")

    /**
     * An empty string, including the one passed by the private constructor, skips parsing and
     * leaves every default in place.
     */
    init {
        if (!TextUtils.isEmpty(json)) {
            init(json)
        }
    }


    private fun init(body: String) {
        try {
            JsonUtils.fromJson(body, RecoveryServiceConfig::class.java)?.let { config ->
                config.outServiceTips?.let { outServiceTips = it }
                // The two counts are copied unconditionally, while a text is copied only when the
                // parsed value is non-null, so an explicit JSON null keeps the current text.
                frequent = config.frequent
                count = config.count
                config.newFunctionTitle?.let { newFunctionTitle = it }
                config.newFunctionSubtitle?.let { newFunctionSubtitle = it }
            }
        } catch (e: JsonSyntaxException) {
            // JsonSyntaxException and JsonIOException are caught before their parent
            // JsonParseException; these and IllegalArgumentException are only logged.
            KernelLog.d(TAG, "init.JsonSyntaxException.e:" + e.message)
        } catch (e: JsonIOException) {
            KernelLog.d(TAG, "init.IOException.e:" + e.message)
        } catch (e: JsonParseException) {
            KernelLog.d(TAG, "init.JsonParseException.e:" + e.message)
        } catch (e: IllegalArgumentException) {
            KernelLog.d(TAG, "init.IllegalArgumentException.e:" + e.message)
        } catch (e: Exception) {
            // Any other exception is logged as a warning and rethrown only when
            // KernelLog.isDebug() is true; otherwise the defaults stay.
            KernelLog.w(TAG, "配置项初始化错误", e)
            if (KernelLog.isDebug()) {
                throw e
            }
        }
    }
}
