package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Gson bypasses the constructor, so an absent node_key or node_name stays null and an absent
 * cfg_version reads 0.
 */
data class AndroidCrashCatcherAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("gaea_key")
    val amisGaeaKey: Long?,
    @SerializedName("gaea_white_list")
    val amisGaeaWhiteList: String?,
    @SerializedName("looper_key")
    val amisLooperKey: Long?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("wild_thread_sta")
    val amisWildThreadSta: Long?
)
