/*
 * Describes one node's entry, which Gson matches on node_key and node_name; the switch, trigger,
 * interval and whitelist values are nullable, so missing JSON keys yield null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class DoveConfigAreaItem(
    @SerializedName("cfg_version") //配置版本
    val amisCfgVersion: Long,
    @SerializedName("fix_dove_trigger_switch")
    val fixDoveTriggerSwitch: Long?,
    @SerializedName("node_key") //节点key
    val amisNodeKey: String,
    @SerializedName("node_name") //节点名称
    val amisNodeName: String,
    @SerializedName("switch")
    val switchFlag: Long?,
    @SerializedName("time_interval")
    val timeInterval: Long?,
    @SerializedName("whitelist")
    val whitelist: String?
)
