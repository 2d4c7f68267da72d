/*
 * One cfg_list entry mapped by Gson; config and show_features are nullable, so a missing or null
 * key yields null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class NetdiskWxConfigItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("config") val amisConfig: String?,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("show_features") val amisShowFeatures: Long?
)
