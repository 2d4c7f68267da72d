package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * 功能：底bar数据
 */
data class BottomAreaItem(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("description") val amisDescription: String?,
    @SerializedName("dynamic_effect_dark_gif_url") val dynamicEffectDarkGifUrl: String?,
    @SerializedName("dynamic_effect_disappear_type") val dynamicEffectDisappearType: Long?,
    @SerializedName("dynamic_effect_end_time") val dynamicEffectEndTime: Long?,
    @SerializedName("dynamic_effect_gif_url") val dynamicEffectGifUrl: String?,
    @SerializedName("dynamic_effect_start_time") val dynamicEffectStartTime: Long?,
    @SerializedName("dynamic_effect_type") val dynamicEffectType: Long?,
    @SerializedName("icon_dark_url") val iconDarkUrl: String?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("node_key") val nodeKey: String,
    @SerializedName("node_name") val nodeName: String,
    @SerializedName("protocol") val protocol: String?,
    @SerializedName("red_dot_corner_disappear_type") val redDotCornerDisappearType: Long?,
    @SerializedName("red_dot_corner_end_time") val redDotCornerEndTime: Long?,
    @SerializedName("red_dot_corner_start_time") val redDotCornerStartTime: Long?,
    @SerializedName("red_dot_corner_text") val redDotCornerText: String?,
    @SerializedName("red_dot_corner_type") val redDotCornerType: Long?,
    @SerializedName("select_icon_dark") val amisSelectIconDark: String?,
    @SerializedName("select_icon_url") val amisSelectIconUrl: String?,
    @SerializedName("vip_page_log") val vipPageLog: String?
)
