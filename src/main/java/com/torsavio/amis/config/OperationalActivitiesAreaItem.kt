/*
 * Maps one operational-activity JSON entry onto typed fields, keyed by node_key and labelled by
 * node_name.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only cfgVersion, nodeKey and nodeName are non-null; desc, both image URLs, match_words, skip_url
 * and title are nullable and may be missing from the JSON.
 */
data class OperationalActivitiesAreaItem(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("label_image_url")
    val labelImageUrl: String?,
    @SerializedName("match_words")
    val matchWords: String?,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val nodeName: String,
    @SerializedName("skip_url")
    val skipUrl: String?,
    @SerializedName("title")
    val title: String?
)
