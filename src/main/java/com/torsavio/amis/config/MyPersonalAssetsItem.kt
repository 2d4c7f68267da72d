/*
 * One entry decoded by Gson that holds field mappings only.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only the version, node key and node name are non-null. The card id, the light and dark icon
 * URLs, the protocol and the red dot corner type, text, start and end times and disappear type may
 * all be absent and are kept uninterpreted.
 */
data class MyPersonalAssetsItem(
    @SerializedName("card_id")
    val amisCardId: Long?,
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("icon_dark_url")
    val iconDarkUrl: String?,
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val nodeName: String,
    @SerializedName("protocol")
    val protocol: String?,
    @SerializedName("red_dot_corner_disappear_type")
    val redDotCornerDisappearType: Long?,
    @SerializedName("red_dot_corner_end_time")
    val redDotCornerEndTime: Long?,
    @SerializedName("red_dot_corner_start_time")
    val redDotCornerStartTime: Long?,
    @SerializedName("red_dot_corner_text")
    val redDotCornerText: String?,
    @SerializedName("red_dot_corner_type")
    val redDotCornerType: Long?,
)
