/*
 * Holds one upload SDK node, whose switch is a nullable number read from the JSON key switch.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class UploadSdkItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("switch") val amisSwitch: Long?
)
