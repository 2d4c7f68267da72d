/*
 * Wraps a versioned list of entrance items that Gson reads from one JSON object.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class PlusPanelEntranceConfig(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val cfgList: List<PlusPanelEntranceConfigItem>
)
