/*
 * Pairs a configuration version with its list of DoveConfigAreaItem entries, as read from JSON.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class DoveConfigArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val cfgList: List<DoveConfigAreaItem>
)
