package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * 业务广告块配置
 */
data class BusinessAdConfigArea(
    @SerializedName("cfg_list")
    val items: List<BusinessAdConfigAreaItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
