/*
 * One cfg_list entry carrying its own version, node_key and node_name; open is nullable, null when
 * absent.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class SpaceExchangeConfigItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("open")
    val amisOpen: Long?
)
