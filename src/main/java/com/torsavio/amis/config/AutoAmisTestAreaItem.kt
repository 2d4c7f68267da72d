/*
 * Describes one configuration node as Gson reads it from JSON, binding each snake_case key to a
 * Kotlin property through SerializedName; the class only holds data and has no behaviour.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only cfg_version, node_key and node_name have non-null types, and every other field is nullable,
 * so a key missing from the payload reads as null. Gson builds objects without calling this
 * constructor, so Kotlin's null checks do not run on those three fields.
 */
data class AutoAmisTestAreaItem(
    @SerializedName("auto_amis_area_node")
    val amisAutoAmisAreaNode: String?,
    @SerializedName("auto_amis_test_node")
    val amisAutoAmisTestNode: Double?,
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
    @SerializedName("red_dot_corner_type")
    val amisRedDotCornerType: Long?,
    @SerializedName("test_date")
    val amisTestDate: String?
)
