package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * 引导弹窗的配置：链接、标题与内容。
 */
@EfficientJson
class PictureToWordGuide(
    @SerializedName("url")
    val url: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("content")
    val content: String?
)
