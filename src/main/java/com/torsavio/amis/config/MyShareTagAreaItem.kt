/*
 * One tag area entry read by Gson, with a required version, node key and node name, and optional
 * enterprise share content.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class MyShareTagAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("enterprise_share_content")
    val amisEnterpriseShareContent: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
