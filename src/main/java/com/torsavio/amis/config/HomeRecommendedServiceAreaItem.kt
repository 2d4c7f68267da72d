package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

// 推荐服务配置
data class HomeRecommendedServiceAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("home_recommended_service_config")
    val amisHomeRecommendedServiceConfig: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
