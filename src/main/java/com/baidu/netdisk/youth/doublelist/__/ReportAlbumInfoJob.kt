/*
 * A background report job that sends a device report only when the given evidence matches the
 * signed-in account, then passes the outcome to the ResultReceiver.
 */
package com.baidu.netdisk.youth.doublelist.__

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.network.exception.ResultDispatcher
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.youth.doublelist.service.DoubleListReportClient
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.service.extension.wrong

@Tag("ReportAlbumInfoJob")
class ReportAlbumInfoJob(
    private val context: Context,
    private val evidence: Evidence,
    private val resultReceiver: ResultReceiver
) : BaseReportJob("ReportAlbumInfoJob") {
    override fun performExecute() {
        /**
         * 1.判断当前账号与凭证是否一致
         */
        val currentUid = AccountUtils.getInstance().uid
        val currentBduss = AccountUtils.getInstance().bduss
        // The current account and the evidence both need a non-empty uid and bduss, and both pairs
        // must match; any failed check falls through to wrong().
        if (!currentUid.isNullOrEmpty() && !currentBduss.isNullOrEmpty()) {
            if (evidence.uid.isNotEmpty() && evidence.bduss.isNotEmpty()) {
                if (currentUid == evidence.uid && currentBduss == evidence.bduss) {
                    "performExecute".d()
                    val res = DoubleListReportClient(evidence).reportDeviceDot(context)
                    ResultDispatcher.dispatch(resultReceiver, res)
                    // Returning here keeps the failure path below from also signalling the
                    // receiver.
                    return
                }
            }
        }
        resultReceiver.wrong()
    }
}
