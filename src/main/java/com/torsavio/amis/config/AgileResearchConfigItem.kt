/*
 * Describes one entry in the agile research config list, mapping snake_case JSON keys onto the
 * properties that Gson fills when it parses the list.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only cfg_version, node_key and node_name are declared non-null. Every agile_* field is nullable,
 * so Gson leaves it null, not zero, when its key is absent.
 */
data class AgileResearchConfigItem(@SerializedName("agile_options")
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
                                   val amisNodeName: String)
