/*
 * Maps one dialog configuration entry from JSON, binding each property to its JSON key through
 * Gson's @SerializedName annotation.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only cfg_version, node_key and node_name are declared non-null; every other key is optional and
 * reads as null when absent.
 */
data class EnterpriseCommonDialogConfigItem(
    @SerializedName("background") val amisBackground: String?,
    @SerializedName("button_text") val amisButtonText: String?,
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("dialog_type") val amisDialogType: Long?,
    @SerializedName("jump_url") val amisJumpUrl: String?,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("sub_title") val amisSubTitle: String?,
    @SerializedName("switch") val amisSwitch: Long?,
    @SerializedName("title") val amisTitle: String?,
    @SerializedName("user_type") val amisUserType: Long?,
)
