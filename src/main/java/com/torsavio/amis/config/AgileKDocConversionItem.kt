/*
 * Holds one configuration entry parsed from JSON by Gson, where each @SerializedName gives the
 * snake_case key, such as "agile_title", that fills the camel-case property beside it.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only version, node key and node name are declared non-null.
 */
data class AgileKDocConversionItem(
    @SerializedName("agile_options")
    val amisAgileOptions: String?,
    @SerializedName("agile_research_interval")
    val amisAgileResearchInterval: Long?,
    @SerializedName("agile_title")
    val amisAgileTitle: String?,
    @SerializedName("agile_type")
    val amisAgileType: Long?,
    @SerializedName("agile_view_type")
    val amisAgileViewType: String?,
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
