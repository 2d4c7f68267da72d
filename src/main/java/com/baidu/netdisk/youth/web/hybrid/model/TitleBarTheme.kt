/*
 * Gson model for title bar settings read from JSON. show and redDot are integers, while text, url
 * and color may be null.
 */
package com.baidu.netdisk.youth.web.hybrid.model

import com.google.gson.annotations.SerializedName

data class TitleBarTheme(
    @field:SerializedName(value = "show") val show: Int,
    @field:SerializedName(value = "redDot") val redDot: Int,
    @field:SerializedName(value = "text") val text: String?,
    @field:SerializedName(value = "url") val url: String?,
    @field:SerializedName(value = "color") val color: String?
)
