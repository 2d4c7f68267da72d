/*
 * Builds a shelf config from a JSON body by having JsonUtils parse the body into a second instance
 * and copying its single flag across, so a blank or unparsable body leaves the flag false. Gson
 * parse errors and IllegalArgumentException are logged at debug level, and any other exception is
 * logged as a warning.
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
 * 阅读书架配置项.
 */
@EfficientJson
class NovelShelfConfig(body: String) {

    @SerializedName("shelf_cover_ani_show")
    var shelfCoverAniShow: Boolean = false

    companion object {
        private const val TAG = "NovelShelfConfig"
    }

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        try {
            val config = JsonUtils.fromJson(body, NovelShelfConfig::class.java) ?: return
            shelfCoverAniShow = config.shelfCoverAniShow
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

            // Unexpected exceptions are rethrown only when KernelLog reports debug mode. Otherwise
            // the constructor returns normally and the flag keeps its default.
            if (KernelLog.isDebug()) {
                throw e
            }
        }
    }
}
