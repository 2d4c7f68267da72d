/*
 * Looks up one cloud file by fsId for the signed-in account and returns it through the
 * ResultReceiver. After the account check passes, a CloudFileProviderHelper built with the
 * Evidence bduss queries by the id as a string, and a null result means wrong().
 */
package com.baidu.netdisk.medialibrary.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

class QueryCloudFileJob(
    private val context: Context,
    private val evidence: Evidence,
    private val fsId: Long,
    private val resultReceiver: ResultReceiver
) : BaseReportJob("QueryCloudFileJob") {

  override fun performExecute() {
    val uid = AccountUtils.getInstance().uid
    val bduss = AccountUtils.getInstance().bduss
    // Empty or mismatched credentials end the job with wrong() before any query is made.
    if (uid.isNullOrEmpty() ||
        bduss.isNullOrEmpty() ||
        evidence.uid.isEmpty() ||
        evidence.bduss.isEmpty() ||
        uid != evidence.uid ||
        bduss != evidence.bduss) {
      resultReceiver.wrong()
      return
    }
    val result = CloudFileProviderHelper(evidence.bduss)
        .queryCloudFile(context, fsId.toString())
    if (result != null) {
      resultReceiver.right(result)
    } else {
      resultReceiver.wrong()
    }
  }
}
