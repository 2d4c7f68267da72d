/*
 * One cloud-app entry read by Gson: node_key and node_name identify it, cfg_version versions it,
 * and contents may be null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class NetdiskCloudAppItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("contents")
    val amisContents: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
