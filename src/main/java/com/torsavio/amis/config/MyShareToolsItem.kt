/*
 * Holds one share-tool entry read from JSON by Gson, with each @SerializedName naming the
 * snake_case key for its property. Besides the node key and name, an entry carries light and dark
 * icon and animation URLs, a protocol string, and start and end times with a disappear type for
 * both the animated effect and the red-dot corner.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only cfgVersion, nodeKey and nodeName are non-null, so readers must handle every other property
 * being absent. The keys open and qingzhi map to amisOpen and amisQingzhi.
 */
data class MyShareToolsItem(
    @SerializedName("card_id")
    val cardId: Long?,
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("dynamic_effect_dark_gif_url")
    val dynamicEffectDarkGifUrl: String?,
    @SerializedName("dynamic_effect_disappear_type")
    val dynamicEffectDisappearType: Long?,
    @SerializedName("dynamic_effect_end_time")
    val dynamicEffectEndTime: Long?,
    @SerializedName("dynamic_effect_gif_url")
    val dynamicEffectGifUrl: String?,
    @SerializedName("dynamic_effect_start_time")
    val dynamicEffectStartTime: Long?,
    @SerializedName("dynamic_effect_type")
    val dynamicEffectType: Long?,
    @SerializedName("icon_dark_url")
    val iconDarkUrl: String?,
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val nodeName: String,
    @SerializedName("open")
    val amisOpen: Long?,
    @SerializedName("protocol")
    val protocol: String?,
    @SerializedName("qingzhi")
    val amisQingzhi: Long?,
    @SerializedName("red_dot_corner_disappear_type")
    val redDotCornerDisappearType: Long?,
    @SerializedName("red_dot_corner_end_time")
    val redDotCornerEndTime: Long?,
    @SerializedName("red_dot_corner_start_time")
    val redDotCornerStartTime: Long?,
    @SerializedName("red_dot_corner_text")
    val redDotCornerText: String?,
    @SerializedName("red_dot_corner_type")
    val redDotCornerType: Long?
)
