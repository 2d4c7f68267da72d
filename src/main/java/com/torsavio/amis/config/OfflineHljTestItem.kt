/*
 * One OfflineHljTest list entry, mapped by Gson, with its own config version, a non-null node key
 * and name, and nullable hint and protocol strings.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class OfflineHljTestItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_hint")
    val amisNodeHint: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("protocol")
    val amisProtocol: String?
)
