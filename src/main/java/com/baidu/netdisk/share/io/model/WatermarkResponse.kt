package com.baidu.netdisk.share.io.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * @description: 绑定水印返回
 */
data class WatermarkResponse constructor(
    // 任务信息
    @SerializedName("data")
    val data: Watermark?
) : BaseResponse()
