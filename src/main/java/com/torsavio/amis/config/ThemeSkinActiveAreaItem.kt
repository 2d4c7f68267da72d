/*
 * Holds one theme-skin node: its key and name, plus an optional common_json_string that stays raw
 * text instead of being parsed into objects.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class ThemeSkinActiveAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("common_json_string")
    val commonJsonString: String?,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
