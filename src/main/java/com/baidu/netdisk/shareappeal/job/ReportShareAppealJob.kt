/*
 * Runs as a background report job that submits an appeal for a share and hands the outcome to a
 * ResultReceiver. performExecute compares the current uid and bduss with the Evidence. Any empty
 * value or mismatch goes to wrong on the receiver. A full match builds a ShareAppealRequest from
 * the Evidence and forwards the Either from reportAppeal to ResultDispatcher.
 */
package com.baidu.netdisk.shareappeal.job

import android.content.Context
import android.os.ResultReceiver

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.network.exception.ResultDispatcher
import com.baidu.netdisk.shareappeal.network.ShareAppealRequest
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.service.extension.wrong

class ReportShareAppealJob(private val context: Context,
                                private val evidence: Evidence,
                                private val shareId: Long,
                                private val shortUrl: String,
                                private val content: String,
                                private val source: String,
                                private val receiver: ResultReceiver):
        BaseReportJob("ReportShareAppealJob") {

    override fun performExecute() {
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // Only report for the account that is currently logged in
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()
                || evidence.uid.isEmpty() || evidence.bduss.isEmpty()
                || uid != evidence.uid || bduss != evidence.bduss) {
            wrong(receiver)
            return
        }
        // All four values go to reportAppeal unchanged; only source affects the URL, through the
        // s_fail check.
        val result = ShareAppealRequest(evidence).reportAppeal(shareId, shortUrl, content, source)
        ResultDispatcher.send(receiver, result)
    }
}
