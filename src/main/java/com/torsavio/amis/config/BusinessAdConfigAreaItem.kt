package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * 业务化广告的配置
 */
data class BusinessAdConfigAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("common_json_string")
    val commonJsonString: String?,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
