/*
 * Gson-mapped battery optimizer entry for one node. Its switch, job black list and time interval
 * are nullable, so they may be absent from the JSON.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class BatteryOptimizerItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("job_black_list")
    val amisJobBlackList: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("switch")
    val amisSwitch: Long?,
    @SerializedName("time_interval")
    val amisTimeInterval: Long?
)
