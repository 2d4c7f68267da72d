package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only cfg_version, node_key and node_name are non-null here; every display and link field may be
 * absent and arrive as null.
 */
data class OperationalActivitiesAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("desc")
    val amisDesc: String?,
    @SerializedName("image_url")
    val amisImageUrl: String?,
    @SerializedName("label_image_url")
    val amisLabelImageUrl: String?,
    @SerializedName("match_words")
    val amisMatchWords: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("skip_url")
    val amisSkipUrl: String?,
    @SerializedName("title")
    val amisTitle: String?
)
