/*
 * Fetches the scan tab config through ScanTabConfigClient and answers the receiver with right,
 * serverWrong or wrong. The request runs only when the logged-in uid and bduss are non-empty and
 * equal those in the evidence. A job queued before an account switch therefore answers wrong
 * instead of fetching for a different account.
 */
package com.baidu.netdisk.ocr.service.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.ocr.io.ScanTabConfigClient
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.serverWrong
import com.torsavio.kotlin.service.extension.wrong

/**
 * 获取扫描tab配置信息.
 */
class GetScanTabConfigJob(private val context: Context,
                          private val evidence: Evidence,
                          private val receiver: ResultReceiver)
    : BaseReportJob("GetScanTabConfigJob") {
    override fun performExecute() {
        val account = AccountUtils.getInstance()
        val currentUid = account.uid
        val currentBduss = account.bduss
        if (currentUid.isNullOrEmpty()
                || currentBduss.isNullOrEmpty()
                || evidence.uid.isEmpty()
                || evidence.bduss.isEmpty()
                || currentUid != evidence.uid
                || currentBduss != evidence.bduss) {
            receiver.wrong()
            return
        }
        val client = ScanTabConfigClient(evidence)
        val response = client.getScanTabConfig()
        when (response) {
            is Either.Right -> {
                // A Right can still carry a server error: a nonzero errno goes out through
                // serverWrong with that code, while a Left becomes a plain wrong with no errno.
                if (response.value.errno == 0) {
                    receiver.right(response.value)
                } else {
                    receiver.serverWrong(response.value.errno)
                }
            }
            is Either.Left -> {
                receiver.wrong()
            }
        }

    }
}
