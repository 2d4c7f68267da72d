package com.baidu.netdisk.ui.cloudimage.config

import com.google.gson.annotations.SerializedName

/**
 * 本地媒体界面默认描述文案 配置
 */
data class LocalMediaDefaultDesConfig (
        @SerializedName("photo_num")
    val photoNum: String?,
        @SerializedName("video_num")
    val videoNum: String?,
        @SerializedName("screenshot_num")
    val screenshotNum: String?,
        @SerializedName("similar_num")
    val similarNum: String?,

        @SerializedName("photo_space")
    val photoSpace: String?,
        @SerializedName("video_space")
    val videoSpace: String?,
        @SerializedName("screenshot_space")
    val screenshotSpace: String?,
        @SerializedName("similar_space")
    val similarSpace: String?
)
