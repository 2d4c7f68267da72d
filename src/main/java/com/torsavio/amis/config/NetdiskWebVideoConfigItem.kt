/*
 * Gson maps this JSON entry's snake_case keys onto the properties; only hit_flv_video is nullable,
 * so an absent or null key gives null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class NetdiskWebVideoConfigItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("hit_flv_video") val amisHitFlvVideo: String?,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String
)
