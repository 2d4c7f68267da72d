/*
 * Deletes one record card and reports success or failure through the ResultReceiver. The account
 * check must pass before RecordCardApi.deleteRecordCard is called, and its Either result then
 * picks wrong() or right().
 */
package com.baidu.netdisk.medialibrary.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.medialibrary.job.api.RecordCardApi
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

class DeleteRecordCardJob(
    private val context: Context,
    private val evidence: Evidence,
    private val cardId: String,
    private val resultReceiver: ResultReceiver
) : BaseReportJob("DeleteRecordCardJob") {

  override fun performExecute() {
    val uid = AccountUtils.getInstance().uid
    val bduss = AccountUtils.getInstance().bduss
    // An empty credential, or one that differs from the live account, ends the job with wrong()
    // and no request is sent.
    if (uid.isNullOrEmpty() ||
        bduss.isNullOrEmpty() ||
        evidence.uid.isEmpty() ||
        evidence.bduss.isEmpty() ||
        uid != evidence.uid ||
        bduss != evidence.bduss) {
      resultReceiver.wrong()
      return
    }
    val api = RecordCardApi(evidence)
    when (val result = api.deleteRecordCard(cardId)) {
      is Either.Left -> {
        resultReceiver.wrong()
      }
      is Either.Right -> {
        // right() carries no payload, and the DefaultResponse body is not inspected.
        resultReceiver.right()
      }
    }
  }
}
