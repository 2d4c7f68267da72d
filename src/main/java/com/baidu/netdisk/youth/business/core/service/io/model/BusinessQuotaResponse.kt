package com.baidu.netdisk.youth.business.core.service.io.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * 空间资质接口响应
 */
data class BusinessQuotaResponse(
    @SerializedName("data")
    val quotaList: BusinessQuotaList?
) : BaseResponse()
