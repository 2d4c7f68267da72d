/*
 * Gson fills this node from JSON, matching each property to the snake_case key named in its
 * SerializedName.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Gson skips Kotlin null checks, so a missing key leaves even the non-null fields null.
 */
data class AgileKVideoDeliveryItem(
    @SerializedName("agile_options")
    val amisAgileOptions: String?,
    @SerializedName("agile_title")
    val amisAgileTitle: String?,
    @SerializedName("agile_type")
    val amisAgileType: Long?,
    @SerializedName("agile_view_type")
    val amisAgileViewType: String?,
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
