/*
 * Holds one node's key, name and version read from JSON, plus an open value typed Long? that reads
 * as null when the key is absent.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class AvHomeConfigAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("open")
    val amisOpen: Long?
)
