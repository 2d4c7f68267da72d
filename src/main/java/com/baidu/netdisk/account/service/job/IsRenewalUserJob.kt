/*
 * Tells the ResultReceiver whether the logged-in account is on automatic renewal for the requested
 * cluster. It runs the same evidence-against-session check as the sibling jobs, then reads
 * auto-renewal data. "vip" and "svip" use renewalStatus, and any other cluster is looked up in
 * clusterRenewalStatus. Mismatched credentials and a Left response answer wrong.
 */
package com.baidu.netdisk.account.service.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.account.io.AccountApi
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

class IsRenewalUserJob(
    private val context: Context,
    private val evidence: Evidence,
    private val cluster: String,
    private val receiver: ResultReceiver,
) : BaseReportJob("IsRenewalUser") {
    override fun performExecute() {
        super.performExecute()
        val current = evidence
        val curUid = AccountUtils.getInstance().uid
        val curBduss = AccountUtils.getInstance().bduss
        if (curUid.isNullOrEmpty() || curBduss.isNullOrEmpty() || current.uid.isEmpty() || current.bduss.isEmpty() || curUid != current.uid || curBduss != current.bduss) {
            wrong(receiver)
            return
        }
        val response = AccountApi(evidence).automaticRenewal
        if (response is Either.Left) {
            wrong(receiver)
        } else if (response is Either.Right) {
            val autoRenewalItem = response.value.autoRenewalData
            val isRenewalUser = when (cluster) {
                "vip", "svip" -> autoRenewalItem.renewalStatus == 1
                else -> {
                    // A null map or an absent key gives null, which is not equal to 1, so the
                    // answer is right(false) rather than wrong.
                    autoRenewalItem.clusterRenewalStatus?.get(cluster) == 1
                }
            }
            right(receiver, isRenewalUser)
        }
    }
}
