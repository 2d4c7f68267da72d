package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Gson maps these JSON keys and skips the constructor, so an absent node_key or node_name can
 * still arrive null.
 */
data class EnableRouterListItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("desc") val amisDesc: String?,
    @SerializedName("image_url") val amisImageUrl: String?,
    @SerializedName("label_image_url") val amisLabelImageUrl: String?,
    @SerializedName("match_words") val amisMatchWords: String?,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("skip_url") val amisSkipUrl: String?,
    @SerializedName("title") val amisTitle: String?,
)
