/*
 * Sends one retrieve monitoring event through UBCStatistics per report call, carrying the status,
 * error code, account level and file paths. Callers must set errorCode and filePaths beforehand,
 * since report reads them at call time.
 */
package com.baidu.netdisk.ui.preview

import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ubc.log.task.MonitorLogEntry
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

class RetrieveLogReporter {
    var errorCode: Int = PreviewErrorCodes.ERROR_CODE_1

    var filePaths: List<String> = emptyList()

    fun reportSuccess() {
        // Success always sends error code 0 and ignores errorCode.
        report(0, 0)
    }

    fun reportFailure() {
        report(1, errorCode)
    }

    // status: 0 成功，1 失败
    private fun report(status: Int, errorCode: Int) {
        // The account level falls back to -1 when AccountContext returns null.
        val logEntity = MonitorLogEntry(
            "100000",
            "100002",
            status,
            errorCode,
            "",
            AccountContext.level() ?: PreviewErrorCodes.ERROR_CODE_1,
            null,
            filePaths
        )
        UBCStatistics.onEventStatistics(
            "3322",
            "retrieve_log",
            "",
            "",
            "",
            "",
            logEntity.toJSONObject()
        )
    }
}
