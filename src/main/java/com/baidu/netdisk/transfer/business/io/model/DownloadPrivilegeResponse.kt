/*
 * Holds the server's answer about a download trial card, which Gson fills through the serialized
 * names, and turns the next trial card into a Bundle of extras. Only the next-privilege fields go
 * into that Bundle; the error code, message, count and button info stay out.
 */
package com.baidu.netdisk.transfer.business.io.model

import android.os.Bundle

import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.invoke

/**
 * 卡片试用查询结果
 *
 * @param errorCode 错误码
 * @param errorMsg 错误信息
 * @param count 下载次数
 * @param nextPrivilege 下一个试用卡片
 * @param buttonsInfo 试用卡片按钮信息
 *
 */

data class DownloadPrivilegeResponse(
    @SerializedName("error_code")
    val errorCode: Int,
    @SerializedName("error_msg")
    val errorMsg: String?,
    @SerializedName("count")
    val count: Int,
    @SerializedName("next_priviledge")
    val nextPrivilege: NextPrivilege?,
    @SerializedName("button_info")
    val buttonsInfo: ProbationButtons?
) {

    /**
     * 将数据转换成Bundle对象
     */
    fun toBundle(): Bundle {
        // A new Bundle is returned even when there is no next card, so callers get an empty
        // Bundle, never null.
        val bundle = Bundle()
        if (nextPrivilege != null) {
            // The smart cast on nextPrivilege lets this block read its fields without further null
            // checks.
            bundle {
                "com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE" - nextPrivilege
                "com.baidu.netdisk.transfer.extra.DURATION" - nextPrivilege.duration
                "com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE_TYPE" - nextPrivilege.type
                "com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE_SOURCE_TYPE" - nextPrivilege.sourceType
                "com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE_ID" - nextPrivilege.privilegeId
                "com.baidu.netdisk.transfer.extra.TOTAL_DURATION" - nextPrivilege.totalDuration
                "com.baidu.netdisk.transfer.extra.PROBATIONARY_INFO_IS_SPEED_TRY" - nextPrivilege.isFreeTry()
            }
        }
        return bundle
    }
}
