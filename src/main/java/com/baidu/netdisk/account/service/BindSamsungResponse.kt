/*
 * Gson response of the bind call, adding newno and request_id to BaseResponse; BindSamsungJob
 * treats its ERR_NO_NOT_BIND errno as success.
 */
package com.baidu.netdisk.account.service

import com.baidu.netdisk.network.response.BaseResponse

import com.google.gson.annotations.SerializedName

/**
 * 绑定三星账号的响应
 */
data class BindSamsungResponse(
        @SerializedName("newno")
        val newno : String,
        @SerializedName("request_id")
        val request_id : String
) : BaseResponse() {
        companion object {
                /**
                 * 用户未绑定
                 */
                const val ERR_NO_NOT_BIND = 2401
        }
}
