/*
 * Describes one entrance node read by Gson, with common_json_string kept as raw text and open as
 * an optional number.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class PlusPanelEntranceConfigItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("common_json_string")
    val amisCommonJsonString: String?,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("open")
    val open: Long?
)
