/*
 * Holds one router list entry decoded from JSON by Gson, each property bound to the snake_case key
 * named in its annotation.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only cfgVersion, nodeKey and nodeName have non-null types, while every other key may be missing
 * or null.
 */
data class EnableRouterListItem(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("desc") val desc: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("label_image_url") val labelImageUrl: String?,
    @SerializedName("match_words") val matchWords: String?,
    @SerializedName("node_key") val nodeKey: String,
    @SerializedName("node_name") val nodeName: String,
    @SerializedName("skip_url") val skipUrl: String?,
    @SerializedName("title") val title: String?,
)
