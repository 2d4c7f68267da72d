/*
 * Gson model that maps a "cfg_list" array of AgileKVideoPlayerItem entries together with its
 * "cfg_version" number.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class AgileKVideoPlayer(
    /** 配置对象 */
    @SerializedName("cfg_list")
    val amisAgileKVideoPlayerItems: List<AgileKVideoPlayerItem>,
    /** 配置版本 */
    @SerializedName("cfg_version")
    val cfgVersion: Long,
)
