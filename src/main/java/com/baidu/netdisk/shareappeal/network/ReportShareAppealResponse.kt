/*
 * Holds the appeal_status field of the report reply. toShareAppealStatus wraps that value in a
 * ShareAppealStatus only when it lies in 0..3, so 2 yields a status and 4 or -1 yields null.
 */
package com.baidu.netdisk.shareappeal.network

import com.baidu.netdisk.network.response.BaseResponse
import com.baidu.netdisk.shareappeal.ShareAppealStatus
import com.google.gson.annotations.SerializedName

class ReportShareAppealResponse(@SerializedName("appeal_status") val appealStatus: Int): BaseResponse() {
    fun toShareAppealStatus(): ShareAppealStatus? = when (appealStatus) {
        in AppealStatusCodes.STATUS_CODE_0..AppealStatusCodes.STATUS_CODE_3 -> {
            ShareAppealStatus(appealStatus)
        }
        else -> null
    }
}
