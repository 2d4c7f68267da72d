/*
 * Immutable record mapped from one cfg_list entry: node_key, the integer switch and skip_url, each
 * bound by SerializedName.
 */
package com.baidu.netdisk.main.model.data.pdfword

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class PdfWordFissionNode(
    @SerializedName("node_key")
    val nodeKey: String,

    @SerializedName("switch")
    val switch: Int,

    @SerializedName("skip_url")
    val url: String
)
