/*
 * Gson model for the batch reply of getCertificationListUsers; data may be null.
 */
package com.baidu.netdisk.certuser.network

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class CertificationListUserResponse(
        @SerializedName("data")
        val data: List<CertificationUserInfo>?
) : BaseResponse()
