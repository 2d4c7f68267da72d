/*
 * Gson-mapped entry for one node's job-scheduler statistics switches, each read as a nullable
 * Long.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * The JSON key swtich_2 is matched exactly as spelled, so the incoming data must use that key.
 */
data class JobSchedulerStatisticsSwitchItem(
    /** 配置版本号 **/
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    /** 端业务节点Key **/
    @SerializedName("node_key") val amisNodeKey: String,
    /** 业务节点名称 **/
    @SerializedName("node_name") val amisNodeName: String,
    /** 功能是否开启 **/
    @SerializedName("open") val amisOpen: Long?,
    /** 第二个开关 **/
    @SerializedName("swtich_2") val amisSwtich2: Long?,
)
