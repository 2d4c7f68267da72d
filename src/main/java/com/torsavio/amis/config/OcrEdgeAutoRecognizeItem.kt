package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 *  OCR自动识别边缘算法配置具体细节
 *
 * @area_proportion 过滤区域占比
 * @cfg_version 版本号
 * @doc_scan_filter_index 滤镜值
 * @filter_enable 滤镜开关
 * @node_key 边缘算法key
 * @node_name 边缘算法名称
 * @ocr_compress_height OCR图片长度压缩值
 * @ocr_compress_width OCR图片宽度压缩值
 * @ocr_memory_limit OCR最大读图限制
 * @open OCR算法开关
 *
 * */
data class OcrEdgeAutoRecognizeItem(
    @SerializedName("area_proportion")
    val areaProportion: Double?,
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("doc_scan_filter_index")
    val docScanFilterIndex: Long?,
    @SerializedName("filter_enable")
    val filterEnable: Long?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("ocr_compress_height")
    val ocrCompressHeight: Long?,
    @SerializedName("ocr_compress_width")
    val ocrCompressWidth: Long?,
    @SerializedName("ocr_memory_limit")
    val amisOcrMemoryLimit: Long?,
    @SerializedName("open")
    val open: Long?
)
