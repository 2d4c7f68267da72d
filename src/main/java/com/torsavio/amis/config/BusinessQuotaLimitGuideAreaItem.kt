/*
 * Gives one quota guide entry; show_count and switch are nullable Long values, so an entry without
 * those keys leaves both properties null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class BusinessQuotaLimitGuideAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("show_count")
    val amisShowCount: Long?,
    @SerializedName("switch")
    val amisSwitch: Long?
)
