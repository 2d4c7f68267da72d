package com.baidu.netdisk.ui.cloudimage.config

import com.google.gson.annotations.SerializedName

/**
 * 原图预览二楼配置
 */
data class ImagePreviewConfig(
        @SerializedName("type") val type:Int?,
        @SerializedName("title") val title:String?,
        @SerializedName("type_id") val typeId:Int?
)
