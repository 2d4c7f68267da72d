package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class ProjectionTvGuideItem(
    @SerializedName("btn_url") val amisBtnUrl: String?,
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("description") val amisDescription: String?,
    @SerializedName("image_url") val amisImageUrl: String?,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("projection_tv_full_guide_main_title") val amisProjectionTvFullGuideMainTitle: String?,
    @SerializedName("projection_tv_full_guide_subtitle") val amisProjectionTvFullGuideSubtitle: String?,
    @SerializedName("switch") val amisSwitch: Long?,
    @SerializedName("title") val amisTitle: String?
)
