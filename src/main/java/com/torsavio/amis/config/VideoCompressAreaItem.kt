package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * 视频压缩区域配置项。
 */
data class VideoCompressAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("switch")
    val switchValue: Long?
)
