/*
 * Holds the logging data that the preview page sends from JavaScript, mapped by Gson. The Int
 * fields cache, duration, fileSize, pageNum and time are non-null, while the string fields may be
 * null. Two JSON keys differ from their properties: pagenum fills pageNum and xlogid fills xLogId.
 */
package com.baidu.netdisk.ui.webview.hybrid.model

import com.google.gson.annotations.SerializedName

/**
 * 该类描述网盘在线预览业务接收到的日志Js参数data
 */
data class PreviewParam(
        @SerializedName("cache") val cache: Int,
        @SerializedName("client") val client: String?,
        @SerializedName("duration") val duration: Int,
        @SerializedName("fileName") val fileName: String?,
        @SerializedName("fileSize") val fileSize: Int,
        @SerializedName("fileType") val fileType: String?,
        @SerializedName("pagenum") val pageNum: Int,
        @SerializedName("phase") val phase: String?,
        @SerializedName("tag") val tag: String?,
        @SerializedName("time") val time: Int,
        @SerializedName("type") val type: String?,
        @SerializedName("xlogid") val xLogId: String?
) {
    /**
     * Labels every value with its Kotlin property name, not its JSON key.
     */
    override fun toString(): String {
        return "PreviewParam(cache=$cache, client=$client, duration=$duration, fileName=$fileName, fileSize=$fileSize, fileType=$fileType, pageNum=$pageNum, phase=$phase, tag=$tag, time=$time, type=$type, xLogId=$xLogId)"
    }
}
