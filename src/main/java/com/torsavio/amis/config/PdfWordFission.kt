package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

//  PDF阅读器和Word编辑作为裂变功能的配置
data class PdfWordFission(
    @SerializedName("cfg_version")
    val cfgVersion: Long,

    // PDF阅读器和Word编辑作为裂变功能的配置
    @SerializedName("cfg_list")
    val items: List<PdfWordFissionItem>,
)
