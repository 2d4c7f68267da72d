/*
 * Imports the given fsids through CloudImageApiClient.syncImport and reports the import response
 * to a ResultReceiver. Before that, it confirms that the logged-in uid and bduss are non-empty and
 * equal to the Evidence's. Any mismatch or failed request calls wrong.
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

class ImportedImagesToYiKeJob(private val context: Context,
                              private val evidence: Evidence,
                              private val fsids: LongArray,
                              private val resultReceiver: ResultReceiver) :
    BaseReportJob("ImportedImagesToYiKeJob") {
    override fun performExecute() {
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss

        if (!uid.isNullOrEmpty() && !bduss.isNullOrEmpty()) {
            if (evidence.uid.isNotEmpty() && evidence.bduss.isNotEmpty() && uid == evidence.uid && bduss == evidence.bduss) {
                val result = CloudImageApiClient(evidence).syncImport(fsids)
                when (result) {
                    is Either.Right -> {
                        // key_is_first_imported is cleared only after a successful import, after
                        // the result has been handed to right. A failed import leaves it
                        // unchanged.
                        right(resultReceiver, result.value)
                        AppConfig4.getInstance().putBoolean("key_is_first_imported", false)
                    }
                    is Either.Left -> wrong(resultReceiver)
                }
            } else {
                wrong(resultReceiver)
            }
        } else {
            wrong(resultReceiver)
        }
    }

}
