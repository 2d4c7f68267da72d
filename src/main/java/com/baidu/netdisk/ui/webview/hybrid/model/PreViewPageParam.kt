/*
 * Holds the data part of a preview page call. All three values are nullable, and the JSON key
 * password fills passWord.
 */
package com.baidu.netdisk.ui.webview.hybrid.model

import com.google.gson.annotations.SerializedName

/**
 * 该类描述网盘在线预览PreView页面接收到的Js参数data
 */
data class PreViewPageParam(
        @SerializedName("page") val page: Int?,
        @SerializedName("password") val passWord: String?,
        @SerializedName("isImmersion") val isImmersion: Boolean?
) {
    /**
     * Prints the Kotlin name passWord, not the JSON key password.
     */
    override fun toString(): String {
        return "PreViewPageParam(page=$page, passWord=$passWord, isImmersion=$isImmersion)"
    }
}
