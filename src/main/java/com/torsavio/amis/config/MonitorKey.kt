/*
 * Gson wrapper that pairs a config version with a list of MonitorKeyItem entries.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class MonitorKey(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisMonitorKeyItems: List<MonitorKeyItem>
)
