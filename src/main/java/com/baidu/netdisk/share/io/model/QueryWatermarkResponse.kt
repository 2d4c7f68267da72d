package com.baidu.netdisk.share.io.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * @description: 查询水印返回结构
 */
data class QueryWatermarkResponse constructor(
    // 文件信息
    @SerializedName("data")
    val data: FileData?
) : BaseResponse()
