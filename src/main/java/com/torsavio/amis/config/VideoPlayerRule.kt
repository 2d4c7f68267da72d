package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * 视频播放器规则配置。
 */
data class VideoPlayerRule(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisVideoPlayerRuleItems: List<VideoPlayerRuleItem>
)
