package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * 自定义登录区域配置
 */
data class CustomLoginArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisCustomLoginAreaItems: List<CustomLoginAreaItem>
)
