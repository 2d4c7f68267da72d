/*
 * One settings node read from JSON through Gson's @SerializedName keys: a version, a required node
 * key and name, and optional hint, icon, protocol and red-dot corner fields.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only cfgVersion, nodeKey and nodeName are non-null, so any reader must handle absent red-dot
 * times, text, types, image URL and disappear types.
 */
data class MySettingsItem(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("dynamic_effect_disappear_type")
    val amisDynamicEffectDisappearType: Long?,
    @SerializedName("icon_url")
    val amisIconUrl: String?,
    @SerializedName("node_hint")
    val nodeHint: String?,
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
    @SerializedName("red_dot_image_url")
    val amisRedDotImageUrl: String?
)
