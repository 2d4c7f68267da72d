package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * One static search word entry.
 */
data class StaticWordAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
