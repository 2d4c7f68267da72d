/*
 * Immutable value holding the image list, data list and integer settings of one rectify request;
 * toString prints every field.
 */
package com.baidu.flutter.netdisk.documentscan.rectify

data class OcrRectifyRequest(
    val images: ArrayList<String>,
    val source: Int,
    val category: Int,
    val dataList: ArrayList<String>,
    val scanMode: Int,
    val docScanFilterIndex: Int
) {
    override fun toString(): String {
        return "OCRRectifyData(images=$images, source=$source, category=$category, dataList=$dataList, scanMode=$scanMode, docScanFilterIndex=$docScanFilterIndex)"
    }
}
