/*
 * Response model that parses the "data" JSON key into AttendActivityData on top of BaseResponse.
 */
package com.baidu.netdisk.account.io.model

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

@EfficientJson
class HasAttendActivityResponse(
    @SerializedName("data")
    val data: AttendActivityData
) : BaseResponse()
