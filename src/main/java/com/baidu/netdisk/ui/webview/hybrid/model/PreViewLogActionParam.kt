/*
 * Holds the arguments of a JavaScript call to the preview logging module. Gson maps the keys sub,
 * handlerName and data, and data is parsed into a PreviewParam.
 */
package com.baidu.netdisk.ui.webview.hybrid.model

import com.google.gson.annotations.SerializedName

/**
 * 网盘在线预览，在线预览模块接收的Js调用参数，其中的data为PreviewParam
 */
data class PreViewLogActionParam(
        @SerializedName("sub") val sub: String?,
        @SerializedName("handlerName") val handlerName: String?,
        @SerializedName("data") val data: PreviewParam
) {

    /**
     * Prints all three fields, with data shown through PreviewParam's own toString.
     */
    override fun toString(): String {
        return "PreViewLogActionParam(sub=$sub, handlerName=$handlerName, data=$data)"
    }
}
