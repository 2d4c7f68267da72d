package com.baidu.netdisk.main.model.data.tool

import com.google.gson.annotations.SerializedName

/**
 * One scan entry: its key, name and the text shown for it.
 */
class OcrScanAreaNode(
    @SerializedName("node_key") val nodeKey: String,
    @SerializedName("node_name") val nodeName: String,
    @SerializedName("ocr_scan_text") val ocrScanText: String
)
