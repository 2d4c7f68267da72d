package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * One cfg_list entry; each item carries its own cfg_version besides the area's. Nullable fields
 * may be absent.
 */
data class AbountmeServiceConfigItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("show_key") val amisShowKey: Long?,
    @SerializedName("show_key_1") val amisShowKey1: Long?,
    @SerializedName("show_text") val amisShowText: String?,
    @SerializedName("show_text_1") val amisShowText1: String?,
    @SerializedName("show_text_2") val amisShowText2: String?,
)
