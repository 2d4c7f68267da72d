/*
 * Fetches the account's VIP identity, stores its growth level, identity level and growth value in
 * MemberManager, and answers the ResultReceiver with the identity level. The evidence must match
 * the logged-in uid and bduss, or wrong is sent before any request. An identity level of -1 or a
 * Left response also answers wrong and leaves MemberManager unchanged.
 */
package com.baidu.netdisk.account.service.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountTimeHelper
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.account.MemberManager
import com.baidu.netdisk.account.io.AccountApi
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

/**
 * 判断是否为会员
 */
class IsVipJob(
    private val context: Context,
    private val evidence: Evidence,
    private val receiver: ResultReceiver,
) : BaseReportJob("IsVipJob") {
    override fun performExecute() {
        super.performExecute()
        val current = evidence
        val curUid = AccountUtils.getInstance().uid
        val curBduss = AccountUtils.getInstance().bduss
        if (curUid.isNullOrEmpty() || curBduss.isNullOrEmpty() || current.uid.isEmpty() || current.bduss.isEmpty() || curUid != current.uid || curBduss != current.bduss) {
            wrong(receiver)
            return
        }
        val response = AccountApi(evidence).vipIdentity
        if (response is Either.Right) {
            val vipIdentity = response.value
            if (vipIdentity.identityLevel == -1) {
                wrong(receiver)
            } else {
                MemberManager.setGrowthLevel(vipIdentity.growthLevel)
                MemberManager.setIdentityLevel(vipIdentity.identityLevel)
                MemberManager.setGrowthValue(vipIdentity.growthValue)
                // This runs after the three setters above, so the time is computed from a
                // MemberManager that already holds the new values.
                val time = AccountTimeHelper.getUpdateTime(MemberManager)
                val manager = MemberManager
                val timeHasChange = (time != manager.getGrowthValueLiveData().value)
                // The time is posted only when it differs from the LiveData's current value, which
                // spares observers a redundant update; postValue delivers on the main thread
                // later, not at once.
                if (timeHasChange) {
                    MemberManager.getGrowthValueLiveData().postValue(time)
                }
                // The level sent here is the same value just stored by setIdentityLevel.
                right(receiver, response.value.identityLevel)
            }
        } else if (response is Either.Left) {
            // 处理错误
            wrong(receiver)
        }

    }
}
