/*
 * Wraps a login failure in a monitor log entry and sends it as a statistics event with the entry's
 * JSON.
 */
package com.baidu.netdisk.ui.account

import com.baidu.netdisk.account.vip.status.context.getAccountLevel
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ubc.log.task.MonitorLogEntry
import com.torsavio.kotlin.extension.e

/**
 * 登录统计上报工具类
 */
class LoginStatisticsReporter {
    /**
     * 上报登录错误
     *
     * @param errorCode 错误码
     * @param errorSubCode 子错误码
     * @param errorMsg 错误信息
     * @param detail 附加信息，可为空
     */
    fun reportLoginError(errorCode: Int, errorSubCode: Int, errorMsg: String, detail: String?) {
        // Any exception from building or sending the entry is logged and swallowed, so callers
        // never see a failure.
        runCatching {
            val extendsList = mutableListOf<String>()
            // A null detail leaves the extras list empty instead of adding a null element.
            detail?.let { extendsList.add(it) }
            val monitorEntry = MonitorLogEntry(
                LoginErrorCodes.LOGIN_MODULE_CODE,
                LoginErrorCodes.LOGIN_ERROR_CODE,
                errorCode,
                errorSubCode,
                errorMsg,
                getAccountLevel(),
                null,
                extendsList
            )
            UBCStatistics.onEventStatistics(
                "3322",
                "retrieve_log",
                "", "", "", "", monitorEntry.toJSONObject()
            )
        }.onFailure { it.e() }
    }
}
