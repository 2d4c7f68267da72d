package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * @param errorNumber 错误码
 * @param videoeErrorMsgTitle 错误信息
 * @param videoeErrorMsgDescription 错误引导语，默认为空
 * @param canRetry 是否可重试，默认为 false
 */
@EfficientJson
data class VideoError(
    @SerializedName("error_number")
    val errorNumber: Int,
    @SerializedName("error_message")
    val videoeErrorMsgTitle: String = "",
    @SerializedName("error_message_guide")
    val videoeErrorMsgDescription: String = "",
    @SerializedName("can_retry")
    val canRetry: Boolean = false
)
