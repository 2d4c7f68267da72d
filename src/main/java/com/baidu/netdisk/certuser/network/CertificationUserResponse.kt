/*
 * Gson model for the single-user reply of getCertificationUser, whose data
 * FetchCertificationInfoJob converts.
 */
package com.baidu.netdisk.certuser.network

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class CertificationUserResponse(
        @SerializedName("data")
        val data: CertificationUserInfo
) : BaseResponse()
