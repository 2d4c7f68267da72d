package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 *  OCR实验室场景配置
 *
 * @cfg_version 版本号
 * @cfg_list 实验室配置属性
 *
 * */
data class OcrLaboratory(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisOcrLaboratoryItems: List<OcrLaboratoryItem>
)
