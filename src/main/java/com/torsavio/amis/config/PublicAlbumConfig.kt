/*
 * Pairs a config version with the album item list, both read by Gson.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class PublicAlbumConfig(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val configItems: List<PublicAlbumConfigItem>
)
