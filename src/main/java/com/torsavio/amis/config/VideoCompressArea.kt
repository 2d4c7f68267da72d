package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * 视频压缩区域配置。
 */
data class VideoCompressArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val compressAreaItems: List<VideoCompressAreaItem>
)
