package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * One album card rule set: home_album_card holds a JSON array of the rules.
 */
data class AlbumCardAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("home_album_card")
    val albumCardJson: String?
)
