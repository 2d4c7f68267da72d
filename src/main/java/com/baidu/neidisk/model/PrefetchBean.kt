/*
 * Describes one prefetch entry read from JSON: an optional unique id under the shared constant
 * key, optional key strings, an optional api url and an integer maxAge.
 */
package com.baidu.neidisk.model

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@EfficientJson
class PrefetchBean(
        @SerializedName(PRELOAD_UNIQUE_ID_KEY)
        val uniqueId: String?,
        @SerializedName("key")
        val key: MutableList<String>?,
        @SerializedName("apiUrl")
        val apiUrl: String?,
        @SerializedName("maxAge")
        val maxAge: Int
) : Serializable
