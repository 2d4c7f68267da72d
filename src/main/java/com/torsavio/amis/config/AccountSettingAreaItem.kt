package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * One cfg_list entry. "open" is nullable, so it may be absent.
 */
data class AccountSettingAreaItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("open") val amisOpen: Long?,
)
