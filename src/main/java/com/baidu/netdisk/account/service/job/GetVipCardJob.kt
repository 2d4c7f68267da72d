/*
 * Answers the ResultReceiver with a code showing which card info from AccountApi has status 3,
 * after checking that the evidence matches the logged-in uid and bduss. Missing or mismatched
 * credentials and a Left response answer wrong. A Right response answers right with 2 when
 * svipInfo has status 3, or 1 when vipInfo does.
 */
package com.baidu.netdisk.account.service.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.account.io.AccountApi
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

/**
 * 获取原生卡的信息
 */
@Tag("GetVipCardJob")
class GetVipCardJob(
    private val context: Context,
    private val evidence: Evidence,
    private val receiver: ResultReceiver,
) : BaseReportJob("GetVipCardJob") {
    override fun performExecute() {
        super.performExecute()
        val current = evidence
        val curUid = AccountUtils.getInstance().uid
        val curBduss = AccountUtils.getInstance().bduss
        if (curUid.isNullOrEmpty() || curBduss.isNullOrEmpty() || current.uid.isEmpty() || current.bduss.isEmpty() || curUid != current.uid || curBduss != current.bduss) {
            wrong(receiver)
            return
        }
        // 原生卡
        val response = AccountApi(evidence).getVipCard()
        if (response is Either.Right) {
            // svipInfo is checked first, so when both statuses are 3 the answer is 2.
            if (response.value.svipInfo.status == 3) {
                // If neither status is 3 the receiver is answered with wrong on a Right response.
                right(receiver, 2)
            } else if (response.value.vipInfo.status == 3){
                right(receiver, 1)
            } else {
                wrong(receiver)
            }
        } else if (response is Either.Left) {
            wrong(receiver)
        }
    }

}
