package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 *  OCR场景配置
 *
 * @cfg_version 版本号
 * @cfg_list 场景属性配置列表
 *
 * */
data class OcrSwitchArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisOcrSwitchAreaItems: List<OcrSwitchAreaItem>
)
