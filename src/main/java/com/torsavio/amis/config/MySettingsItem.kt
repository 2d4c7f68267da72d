package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * One entry of MySettings' cfg_list. Fields typed nullable may be missing from the JSON and then
 * read as null; each item keeps its own cfg_version apart from the list's.
 */
data class MySettingsItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("dynamic_effect_disappear_type")
    val amisDynamicEffectDisappearType: Long?,
    @SerializedName("icon_url")
    val amisIconUrl: String?,
    @SerializedName("node_hint")
    val amisNodeHint: String?,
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
    @SerializedName("red_dot_image_url")
    val amisRedDotImageUrl: String?
)
