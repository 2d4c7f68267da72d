/*
 * Maps one JSON object onto Kotlin properties through Gson @SerializedName keys. Only some
 * properties carry the amis prefix, so the JSON key, not the property name, must match the
 * payload.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * The JSON key switch is read into switchFlag as a nullable Long. cfg_version, node_key and
 * node_name are the only non-null fields.
 */
data class PushActiveAreaItem(
    @SerializedName("btn_img") val amisBtnImg: String?,
    @SerializedName("btn_left_img") val amisBtnLeftImg: String?,
    @SerializedName("btn_pop_url") val amisBtnPopUrl: String?,
    @SerializedName("btn_right_img") val amisBtnRightImg: String?,
    @SerializedName("btn_text") val btnText: String?,
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("node_key") val nodeKey: String,
    @SerializedName("node_name") val nodeName: String,
    @SerializedName("switch") val switchFlag: Long?,
    @SerializedName("label_text") val labelText: String?,
    @SerializedName("label_image_url") val labelImageUrl: String?,
    @SerializedName("match_words") val matchWords: String?,
    @SerializedName("bg_image_url") val bgImageUrl: String?,
    @SerializedName("title") val title: String?,
)
