/*
 * Open base class for API response models; Gson fills the error code from either "err_code" or
 * "errno", plus the message and request id.
 */
package com.baidu.netdisk.platform.api

import com.google.gson.annotations.SerializedName

open class BaseResponse(
        @SerializedName("err_code", alternate = ["errno"]) val errno: Int,
        @SerializedName("err_msg") val errMsg: String?,
        @SerializedName("request_id") val requestId: String?) {

    override fun toString(): String {
        return "Response(errno=$errno, err_msg=$errMsg, requestId=$requestId)"
    }
}
