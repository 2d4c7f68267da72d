/*
 * Wraps a list of cloudimage config ImagePreviewConfig items parsed from a JSON string under the
 * key config.
 */
package com.baidu.netdisk.ui.preview.image

import android.text.TextUtils
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName

class ImagePreviewConfig(json: String?) {
    @SerializedName("config")
    private var mItems: ArrayList<com.baidu.netdisk.ui.cloudimage.config.ImagePreviewConfig>? = null

    /**
     * Null or empty JSON, or a parse exception, leaves items null rather than throwing.
     */
    init {
        if (!TextUtils.isEmpty(json)) {
            var config: ImagePreviewConfig? = null
            try {
                config = JsonUtils.fromJson(json, ImagePreviewConfig::class.java)
            } catch (ignore: Exception) {
            }
            // Parsing yields a separate instance; only its list is kept.
            mItems = config?.mItems
        }
    }

    var items: ArrayList<com.baidu.netdisk.ui.cloudimage.config.ImagePreviewConfig>?
        get() = mItems
        set(items) {
            mItems = items
        }
}
