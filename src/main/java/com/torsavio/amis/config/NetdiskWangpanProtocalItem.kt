/*
 * One protocol entry read by Gson: node_key and node_name identify it, cfg_version versions it,
 * and url may be null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class NetdiskWangpanProtocalItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("url")
    val amisUrl: String?
)
