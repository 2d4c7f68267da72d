/*
 * Describes one tool-area node that Gson reads from JSON, with each property bound to its
 * snake_case key through @SerializedName.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only cfg_version, node_key and node_name are non-nullable, so every other key may be absent or
 * null in the payload. The dynamic effect and red dot corner fields each come as a group of type,
 * disappear type, start time and end time. The dynamic effect also carries light and dark GIF
 * URLs, and icon_url and icon_dark_url pair the same way. Property names add an amis prefix that
 * the JSON keys lack, so renaming a property leaves the wire format unchanged.
 */
data class ToolAreaSubItem(
    @SerializedName("card_id") val amisCardId: Long?,
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("dynamic_effect_dark_gif_url") val amisDynamicEffectDarkGifUrl: String?,
    @SerializedName("dynamic_effect_disappear_type") val amisDynamicEffectDisappearType: Long?,
    @SerializedName("dynamic_effect_end_time") val amisDynamicEffectEndTime: Long?,
    @SerializedName("dynamic_effect_gif_url") val amisDynamicEffectGifUrl: String?,
    @SerializedName("dynamic_effect_start_time") val amisDynamicEffectStartTime: Long?,
    @SerializedName("dynamic_effect_type") val amisDynamicEffectType: Long?,
    @SerializedName("icon_dark_url") val amisIconDarkUrl: String?,
    @SerializedName("icon_url") val amisIconUrl: String?,
    @SerializedName("insert_position") val amisInsertPosition: Long?,
    @SerializedName("node_hint") val amisNodeHint: String?,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("protocol") val amisProtocol: String?,
    @SerializedName("qingzhi") val amisQingzhi: Long?,
    @SerializedName("rec_tool_fixed_index") val amisRecToolFixedIndex: Long?,
    @SerializedName("red_dot_corner_disappear_type") val amisRedDotCornerDisappearType: Long?,
    @SerializedName("red_dot_corner_end_time") val amisRedDotCornerEndTime: Long?,
    @SerializedName("red_dot_corner_start_time") val amisRedDotCornerStartTime: Long?,
    @SerializedName("red_dot_corner_text") val amisRedDotCornerText: String?,
    @SerializedName("red_dot_corner_type") val amisRedDotCornerType: Long?,
)
