package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * 功能：品牌配置
 */
data class BrandConfigList(
    @SerializedName("cfg_list") val brandConfigListItems: List<BrandConfigListItem>,
    @SerializedName("cfg_version") val cfgVersion: Long
)
