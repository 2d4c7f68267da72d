/*
 * Gson model for one cfg_list entry of AbountmeServiceConfig, identified by node_key and
 * node_name.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * The show_* fields are nullable, so an entry may omit any of them.
 */
data class AbountmeServiceConfigItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("node_key") val nodeKey: String,
    @SerializedName("node_name") val nodeName: String,
    @SerializedName("show_key") val showKey: Long?,
    @SerializedName("show_key_1") val showKey1: Long?,
    @SerializedName("show_text") val showText: String?,
    @SerializedName("show_text_1") val showText1: String?,
    @SerializedName("show_text_2") val showText2: String?,
)
