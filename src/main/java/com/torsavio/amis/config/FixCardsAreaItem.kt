/*
 * Gson builds one card-area node from JSON, matching keys by SerializedName rather than by
 * property names.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only cfg_version, node_key and node_name are non-null; the card and location fields may be
 * absent.
 */
data class FixCardsAreaItem (
    @SerializedName("card_area_name") val amisCardAreaName: String?,
    @SerializedName("card_id") val amisCardId: Long?,
    @SerializedName("card_type") val amisCardType: Long?,
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("location") val amisLocation: Long?,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("support_type") val amisSupportType: Long?
)
