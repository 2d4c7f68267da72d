package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName

/**
 * The server config of the document tools' "more" entry: the version limit it is shown up to.
 * An empty or unreadable body keeps the default 0.
 */
class MoreShowTimeConfig(body: String?) {

    @SerializedName("version_limit")
    var versionLimit: Long = 0

    init {
        if (!TextUtils.isEmpty(body)) {
            try {
                JsonUtils.fromJson(body, MoreShowTimeConfig::class.java)?.let { versionLimit = it.versionLimit }
            } catch (e: RuntimeException) {
                KernelLog.d(TAG, "init: " + e.message)
            }
        }
    }

    companion object {
        private const val TAG = "MoreShowTimeConfig"
    }
}
