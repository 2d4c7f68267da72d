package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 *  OCR自动识别边缘算法配置
 *
 * @cfg_version 版本号
 * @cfg_list 自动识别边缘算法属性配置列表
 *
 * */
data class OcrEdgeAutoRecognize(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val cfgList: List<OcrEdgeAutoRecognizeItem>
)
