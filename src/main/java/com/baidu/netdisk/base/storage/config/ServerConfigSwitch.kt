/*
 * Builds a privacy-tip switch from a JSON body inside its own constructor. A non-empty body is
 * parsed into a second ServerConfigSwitch, and that object's showPrivacyTip is copied onto this
 * one. Caught parse failures leave the default false. An unexpected Exception is rethrown from the
 * constructor when KernelLog.isDebug() is true.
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
class ServerConfigSwitch(body: String)  {

    private val TAG: String = "ConfigVideoFeedBack"

    @SerializedName("is_show_privacy_tip")
    var showPrivacyTip: Boolean = false

    /**
     * This block must stay below TAG and showPrivacyTip, because initializers run in declaration
     * order and a later showPrivacyTip = false would overwrite the parsed value.
     */
    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        try {
            val feedBackConfig = JsonUtils.fromJson<ServerConfigSwitch>(body, ServerConfigSwitch::class.java)
            if (feedBackConfig != null) {
                showPrivacyTip = feedBackConfig.showPrivacyTip
            }
        } catch (e: JsonSyntaxException) {
            // Gson's JsonSyntaxException and JsonIOException extend JsonParseException, so they
            // are caught before it. A null message prints as "null".
            KernelLog.d(TAG,"init.JsonSyntaxException.e:${e.message.toString()}")
        } catch (e: JsonIOException) {
            KernelLog.d(TAG,"init.IOException.e:${e.message.toString()}")
        } catch (e: JsonParseException) {
            KernelLog.d(TAG,"init.JsonParseException.e:${e.message.toString()}")
        } catch (e: IllegalArgumentException) {
            KernelLog.d(TAG,"init.IllegalArgumentException.e:${e.message.toString()}")
        } catch (e: Exception) {
            KernelLog.w(TAG,"配置项初始化错误", e)
            if (KernelLog.isDebug()) {
                throw e
            }
        }
    }
}
