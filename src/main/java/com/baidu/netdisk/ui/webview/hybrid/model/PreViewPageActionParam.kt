/*
 * Holds the arguments of a JavaScript call to the preview page. Gson maps the keys sub and
 * handlerName, and maps data into a PreViewPageParam.
 */
package com.baidu.netdisk.ui.webview.hybrid.model

import com.google.gson.annotations.SerializedName

/**
 * 网盘在线预览，PreView页面接收的Js调用参数，其中的data为PreViewPageParam
 */
data class PreViewPageActionParam(
        @SerializedName("sub") val sub: String?,
        @SerializedName("handlerName") val handlerName: String?,
        @SerializedName("data") val data: PreViewPageParam
) {

    /**
     * Prints all three fields, and data expands through PreViewPageParam's toString.
     */
    override fun toString(): String {
        return "PreViewPageActionParam(sub=$sub, handlerName=$handlerName, data=$data)"
    }
}
