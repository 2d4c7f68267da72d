package com.baidu.netdisk.account.service

import com.baidu.netdisk.network.response.BaseResponse

import com.google.gson.annotations.SerializedName

/**
 * 三星账号信息的响应
 */
data class SamsungAccountResponse(
        @SerializedName("data")
        val data: SamsungAccountBean
) : BaseResponse()
