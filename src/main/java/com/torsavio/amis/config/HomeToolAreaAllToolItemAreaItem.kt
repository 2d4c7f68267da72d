/*
 * Maps one tool-item JSON entry to properties through the SerializedName keys, so renaming a
 * property leaves the JSON format unchanged.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Every red-dot field is nullable, so entries without those keys still parse, holding null.
 */
data class HomeToolAreaAllToolItemAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("red_dot_corner_disappear_type")
    val amisRedDotCornerDisappearType: Long?,
    @SerializedName("red_dot_corner_end_time")
    val amisRedDotCornerEndTime: Long?,
    @SerializedName("red_dot_corner_start_time")
    val amisRedDotCornerStartTime: Long?,
    @SerializedName("red_dot_corner_text")
    val amisRedDotCornerText: String?,
    @SerializedName("red_dot_corner_type")
    val amisRedDotCornerType: Long?
)
