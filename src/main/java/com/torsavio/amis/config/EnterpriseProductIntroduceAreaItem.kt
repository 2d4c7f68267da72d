/*
 * Maps one product introduction entry from JSON; the doc entrance flag and doc link are optional,
 * while version, node key and node name are required.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class EnterpriseProductIntroduceAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("doc_entrance_display")
    val docEntranceDisplay: Long?,
    @SerializedName("doc_link")
    val docLink: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
)
