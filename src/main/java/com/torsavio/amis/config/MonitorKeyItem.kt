/*
 * One entry decoded by Gson: config version, node key and node name, plus a nullable monitor
 * ratio.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class MonitorKeyItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("monitor_ratio")
    val amisMonitorRatio: Long?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
