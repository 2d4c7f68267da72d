/*
 * Background job that deletes the mark at markTime on a file. It runs the same account check as
 * adding, then hands the API result to the ResultReceiver.
 */
package com.baidu.netdisk.video.ui.preview.video.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.network.exception.dispatch
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.service.extension.wrong

class DeleteVideoMarkJob(private val context: Context,
                         private val evidence: Evidence,
                         private val markTime: String,
                         private val fsid: String,
                         private val resultReceiver: ResultReceiver) : BaseReportJob("AddVideoMarkJob") {

    override fun performExecute() {
        val currEvidence = evidence

        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss

        // Any empty value, or any mismatch between the current account and the evidence, sends
        // -103 and skips the request.
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty() || currEvidence.uid.isEmpty() || currEvidence.bduss.isEmpty() ||
                uid != currEvidence.uid || bduss != currEvidence.bduss) {
            resultReceiver.wrong("common_error_key" to -103)
            return
        }
        // dispatch delivers the delete response to the receiver.
        resultReceiver.dispatch(VideoMarkApi(evidence).deleteVideoMark(markTime, fsid))
    }
}
