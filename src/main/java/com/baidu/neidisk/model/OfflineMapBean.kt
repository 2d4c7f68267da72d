/*
 * Holds one manifest file entry: a url, a file path and an optional list of prefetch entries,
 * mapped from JSON.
 */
package com.baidu.neidisk.model

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@EfficientJson
class OfflineMapBean(
        @SerializedName("url")
        val url: String,
        @SerializedName("file")
        val filePath: String,
        @SerializedName("prefetch")
        val prefetch: MutableList<PrefetchBean>?
) : Serializable
