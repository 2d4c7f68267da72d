package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only cfg_version, node_key and node_name are declared non-null. Gson sets fields without calling
 * the constructor, so an absent key still gives 0 or null for them.
 */
data class MyPersonalAssetsItem(
    @SerializedName("card_id")
    val amisCardId: Long?,
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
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
