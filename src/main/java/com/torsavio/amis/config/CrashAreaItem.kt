/*
 * One cfg_list entry of CrashArea, mapped by Gson from snake_case JSON keys.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Crash hours and crash times are nullable, so either may be absent.
 */
data class CrashAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("crash_hours")
    val crashHours: Long?,
    @SerializedName("crash_times")
    val crashTimes: Long?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
