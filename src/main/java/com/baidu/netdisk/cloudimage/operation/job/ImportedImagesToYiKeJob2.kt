/*
 * Asks the server whether the current account is importing for the first time and reports the
 * answer through the ResultReceiver. performExecute sends the request only when the Evidence
 * matches the account held by AccountUtils. On success it caches the flag in AppConfig4 under
 * key_is_first_imported and then calls right(flag). A mismatch or a failed call leads to wrong()
 * instead.
 */
package com.baidu.netdisk.cloudimage.operation.job

import android.content.Context
import android.os.ResultReceiver

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudimage.operation.job.api.CloudImageApiClient
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

class ImportedImagesToYiKeJob2(
    private val context: Context,
    private val evidence: Evidence,
    private val resultReceiver: ResultReceiver
) : BaseReportJob(
    "ImportedImagesToYiKeJob"
) {
    override fun performExecute() {
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // A blank uid or bduss on either side, or any mismatch between the pairs, rejects the job
        // before any network call is made.
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()
            || evidence.uid.isNullOrEmpty()
            || evidence.bduss.isNullOrEmpty() || (uid != evidence.uid)
            || (bduss != evidence.bduss)
        ) {
            resultReceiver.wrong()
            return
        }
        when (val result = CloudImageApiClient(evidence).fetchIsFirstImport()) {
            is Either.Right -> {
                AppConfig4.getInstance()
                    .putBoolean("key_is_first_imported", result.value.isFirstImport())
                resultReceiver.right(result.value.isFirstImport())
            }

            else -> {
                resultReceiver.wrong()
            }
        }
    }


}
