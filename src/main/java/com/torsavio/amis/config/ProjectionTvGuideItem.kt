/*
 * Describes one guide entry as read from JSON by Gson, with each property bound to its snake_case
 * key through @SerializedName.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only cfg_version, node_key and node_name are non-nullable, but Gson skips this constructor, so
 * missing keys still leave them null or zero.
 */
data class ProjectionTvGuideItem(
    @SerializedName("btn_url") val btnUrl: String?,
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("node_key") val nodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("projection_tv_full_guide_main_title") val projectionTvFullGuideMainTitle: String?,
    @SerializedName("projection_tv_full_guide_subtitle") val projectionTvFullGuideSubtitle: String?,
    @SerializedName("switch") val switchValue: Long?,
    @SerializedName("title") val title: String?
)
