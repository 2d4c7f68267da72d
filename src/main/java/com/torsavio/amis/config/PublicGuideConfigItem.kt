/*
 * Gson-mapped settings for one node, named by its node_key and node_name, with optional counts and
 * a switch value.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class PublicGuideConfigItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("close_max_count") val closeMaxCount: Long?,
    @SerializedName("interval_day") val intervalDay: Long?,
    @SerializedName("node_key") val nodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("switch") val switchFlag: Long?,
)
