package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * 视频播放器规则配置项。
 */
data class VideoPlayerRuleItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("video_flash")
    val amisVideoFlash: String?,
    @SerializedName("video_h265")
    val amisVideoH265: String?,
    @SerializedName("video_v7")
    val amisVideoV7: String?
)
