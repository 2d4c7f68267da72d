package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * 数据包区域配置
 */
data class DataPackArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisDataPackAreaItems: List<DataPackAreaItem>
)
