package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * schema_launch_list and scheme_list are distinct JSON keys; keep both spellings exactly as they
 * appear.
 */
data class SchemeLaunchDirectlyAreaItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("schema_launch_list") val amisSchemaLaunchList: String?,
    @SerializedName("scheme_list") val amisSchemeList: String?
)
