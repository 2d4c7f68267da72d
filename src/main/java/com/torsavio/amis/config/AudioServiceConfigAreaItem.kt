package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * switch is nullable, so an absent key stays distinct from every numeric value.
 */
data class AudioServiceConfigAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("switch")
    val amisSwitch: Long?
)
