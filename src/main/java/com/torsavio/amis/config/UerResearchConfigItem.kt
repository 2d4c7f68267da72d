/*
 * One node entry parsed by Gson, where node_key, node_name and cfg_version are non-nullable while
 * open may be missing or null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class UerResearchConfigItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("open") val amisOpen: Long?
)
