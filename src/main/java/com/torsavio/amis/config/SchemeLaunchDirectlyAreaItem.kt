/*
 * Describes one SchemeLaunchDirectlyArea entry with two separate nullable strings:
 * schema_launch_list is read into schemeValue and scheme_list into amisSchemeList.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class SchemeLaunchDirectlyAreaItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("node_key") val nodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("schema_launch_list") val schemeValue: String?,
    @SerializedName("scheme_list") val amisSchemeList: String?
)
