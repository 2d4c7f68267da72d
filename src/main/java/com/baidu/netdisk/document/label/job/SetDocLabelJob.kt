/*
 * Scheduled job that reads the fid and label from its intent, sends them through setDocumentLabel,
 * and reports the outcome to the ResultReceiver with the same errno rules as the get job.
 */
package com.baidu.netdisk.document.label.job

import android.content.Intent
import android.os.ResultReceiver
import com.baidu.netdisk.document.io.DocumentLabelApi
import com.baidu.netdisk.document.label.DocumentExtras
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.serverWrong
import com.torsavio.kotlin.service.extension.wrong

private const val TAG = "SetDocLabelJob"

/**
 * 设置文件标签
 */
@Tag(TAG)
class SetDocLabelJob(private val intent: Intent?, private val receiver: ResultReceiver?, private val bduss: String,
                     private val uid: String) : BaseReportJob(TAG) {
    override fun performExecute() {
        d("performExecute")
        val receiver = this.receiver ?: return
        // Returning here keeps the later intent reads from running on a null intent, and the
        // failure is still reported.
        val intent = this.intent ?: return wrong(receiver)
        val fid = intent.getStringExtra(DocumentExtras.EXTRA_DOCUMENT_FID)
        // this.intent is known non-null here, so the safe call never short-circuits; an absent
        // label extra still yields null.
        val label = this.intent?.getStringExtra(DocumentExtras.EXTRA_DOCUMENT_LABEL)
        // errno 0 reports success through right, a nonzero errno such as 3 goes to serverWrong
        // with that value, and any Left becomes wrong.
        when (val response =
            DocumentLabelApi(bduss, uid).setDocumentLabel(fid, label)) {
            is Either.Right -> if (response.value.errno == 0) right(
                this.receiver,
                response.value
            ) else serverWrong(this.receiver, response.value.errno)
            is Either.Left -> wrong(this.receiver)
        }
    }
}
