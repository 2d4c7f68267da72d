/*
 * Builds video decode settings from a JSON body during construction. A non-empty body is parsed
 * into a second VideoDecodeConfig, and decodeMode and frameDrop are copied from it together, only
 * when that object is non-null. An empty body or a caught parse failure leaves both fields at 0.
 * An unexpected Exception is rethrown when KernelLog.isDebug() is true.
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
 * description: 视频播放相关配置
 */
@EfficientJson
class VideoDecodeConfig(body: String) {

    private val TAG: String = "ConfigVideoDecode"

    /**
     * The default 0 matches neither VideoDecodeModes constant (1 hardware, 2 software).
     */
    @SerializedName("decode_mode")
    var decodeMode: Int = 0

    @SerializedName("frame_drop")
    var frameDrop: Int = 0

    /**
     * This block runs after the field initializers above it, which execute in declaration order.
     * If it were moved above them, the zero defaults would overwrite the parsed values.
     */
    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        try {
            val decodeConfig = JsonUtils.fromJson<VideoDecodeConfig>(body, VideoDecodeConfig::class.java)
            if (decodeConfig != null) {
                decodeMode = decodeConfig.decodeMode
                frameDrop = decodeConfig.frameDrop
            }
        } catch (e: JsonSyntaxException) {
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
