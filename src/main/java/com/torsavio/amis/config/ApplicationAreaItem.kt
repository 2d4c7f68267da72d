/*
 * Holds one application-area node as Gson reads it from JSON. It has a node_key and node_name, its
 * own cfg_version, optional light and dark icon URLs and an optional protocol string. It also has
 * a dynamic-effect group with a type, a disappear type, start and end times and light and dark GIF
 * URLs, and a red-dot-corner group with a type, a disappear type, start and end times and text.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Gson matches properties only by their SerializedName strings. Renaming a Kotlin property leaves
 * parsing unchanged, but editing a string changes which JSON key is read.
 */
data class ApplicationAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("dynamic_effect_dark_gif_url")
    val amisDynamicEffectDarkGifUrl: String?,
    @SerializedName("dynamic_effect_disappear_type")
    val amisDynamicEffectDisappearType: Long?,
    @SerializedName("dynamic_effect_end_time")
    val amisDynamicEffectEndTime: Long?,
    @SerializedName("dynamic_effect_gif_url")
    val amisDynamicEffectGifUrl: String?,
    @SerializedName("dynamic_effect_start_time")
    val amisDynamicEffectStartTime: Long?,
    @SerializedName("dynamic_effect_type")
    val amisDynamicEffectType: Long?,
    @SerializedName("icon_dark_url")
    val amisIconDarkUrl: String?,
    @SerializedName("icon_url")
    val amisIconUrl: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("protocol")
    val amisProtocol: String?,
    @SerializedName("red_dot_corner_disappear_type")
    val amisRedDotCornerDisappearType: Long?,
    @SerializedName("red_dot_corner_end_time")
    val amisRedDotCornerEndTime: Long?,
    @SerializedName("red_dot_corner_start_time")
    val amisRedDotCornerStartTime: Long?,
    @SerializedName("red_dot_corner_text")
    val amisRedDotCornerText: String?,
    @SerializedName("red_dot_corner_type")
    val amisRedDotCornerType: Long?,
)
