package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Envelope pairing a config version with the list of album card items.
 */
data class AlbumCardArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val items: List<AlbumCardAreaItem>
)
