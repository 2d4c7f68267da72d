/*
 * Holds an icon string and three URL strings, each possibly null.
 */
package com.baidu.netdisk.share.io.model

import com.google.gson.annotations.SerializedName

data class Thumbs(
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("url1")
    val url1: String?,
    @SerializedName("url2")
    val url2: String?,
    @SerializedName("url3")
    val url3: String?
)
