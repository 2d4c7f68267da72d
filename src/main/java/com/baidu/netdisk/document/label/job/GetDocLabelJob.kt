/*
 * Scheduled job that reads the fid from its intent, fetches the label through DocumentLabelApi,
 * and reports the outcome to the ResultReceiver.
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

private const val TAG = "GetDocLabelJob"

/**
 * 请求文件标签
 */
@Tag(TAG)
class GetDocLabelJob(private val intent: Intent?, private val receiver: ResultReceiver?, private val bduss: String,
                     private val uid: String) : BaseReportJob(TAG) {
    override fun performExecute() {
        d("performExecute")
        // Without a receiver there is nowhere to report, so the job ends before any request is
        // made.
        val receiver = this.receiver ?: return
        // A missing intent is still reported, as a general failure through wrong.
        val intent = this.intent ?: return wrong(receiver)
        val fid = intent.getStringExtra(DocumentExtras.EXTRA_DOCUMENT_FID)

        // errno 0 sends the parsed response through right; any other errno, for example 2, goes to
        // serverWrong with that code; a Left from the API, whether an exception or a null body,
        // becomes wrong.
        when (val response =
            DocumentLabelApi(bduss, uid).getDocumentLabel(fid)) {
            is Either.Right -> if (response.value.errno == 0) right(
                this.receiver,
                response.value
            ) else serverWrong(this.receiver, response.value.errno)
            is Either.Left -> wrong(this.receiver)
        }
    }
}
