/*
 * Runs as a background report job that fetches a share's appeal status and delivers it to a
 * ResultReceiver. performExecute first checks the currently logged-in account against the Evidence
 * the job was built with. If any value is empty or mismatched, it calls wrong on the receiver.
 * Otherwise it passes the Either from ShareAppealRequest to ResultDispatcher.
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

class FetchShareAppealStatusJob(private val context: Context,
                                private val evidence: Evidence,
                                private val uk: Long,
                                private val shareId: String,
                                private val receiver: ResultReceiver):
        BaseReportJob("FetchShareAppealStatusJob") {

    override fun performExecute() {
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // Only request for the account that is currently logged in
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()
                || evidence.uid.isEmpty() || evidence.bduss.isEmpty()
                || (uid != evidence.uid)
                || (bduss != evidence.bduss)) {
            // Stops before any network call, so a request is never sent with credentials from
            // another account.
            wrong(receiver)
            return
        }
        val result = ShareAppealRequest(evidence).fetchShareAppealStatus(uk, shareId)
        ResultDispatcher.send(receiver, result)
    }
}
