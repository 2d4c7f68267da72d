package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Gson maps fields by these JSON keys and skips the constructor, so an absent node_key arrives
 * null despite its type, and an absent cfg_version reads 0.
 */
data class PushActiveAreaItem(
    @SerializedName("btn_img") val amisBtnImg: String?,
    @SerializedName("btn_left_img") val amisBtnLeftImg: String?,
    @SerializedName("btn_pop_url") val amisBtnPopUrl: String?,
    @SerializedName("btn_right_img") val amisBtnRightImg: String?,
    @SerializedName("btn_text") val amisBtnText: String?,
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("description") val amisDescription: String?,
    @SerializedName("image_url") val amisImageUrl: String?,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("switch") val amisSwitch: Long?,
    @SerializedName("title") val amisTitle: String?,
)
