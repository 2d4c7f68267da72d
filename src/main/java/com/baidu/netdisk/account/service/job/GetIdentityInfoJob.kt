/*
 * Checks that the given evidence still matches the logged-in uid and bduss, then fetches the
 * identity value for the given type through AccountApi. On a Right response the remote value
 * replaces the one in IdentityStore, and success and change events are reported with the previous
 * and last-shown values. If credentials are missing or do not match, the job ends without
 * requesting or reporting anything.
 */
package com.baidu.netdisk.account.service.job

import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.account.IdentityStore
import com.baidu.netdisk.account.MemberManager
import com.baidu.netdisk.account.io.AccountApi
import com.baidu.netdisk.statistics.StatisticsReporter
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.util.network.NetworkState
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.fp.Either

// 请求量
private const val eventRequest = "ad_m_iden_req"
// 成功量
private const val eventSuccess = "ad_m_iden_suc"
// 上报有变化请求成功的次数
private const val eventChange = "ad_m_iden_change"

/**
 * 获取身份标识变化的job
 */
@Tag("GetIdentityInfoJob")
class GetIdentityInfoJob(
    val context: Context,
    val evidence: Evidence,
    val type: String,
) : BaseReportJob("GetAccountReminderJob") {

    override fun performExecute() {
        super.performExecute()
        val current = evidence
        val curUid = AccountUtils.getInstance().uid
        val curBduss = AccountUtils.getInstance().bduss
        if (!curUid.isNullOrEmpty() && !curBduss.isNullOrEmpty()) {
            // A job built for another login stops here, so it never writes into IdentityStore for
            // the current session.
            if (current.uid.isEmpty() || current.bduss.isEmpty() || curUid != current.uid || curBduss != current.bduss) return
            val memberType = MemberManager.getAccountLevel()
            // The request event is counted only while a connection is seen, but the API call below
            // runs either way.
            if (NetworkState.isConnected(BaseApplication.getAppContext())) {
                StatisticsReporter.reportEvent(eventRequest, "level:$memberType")
            }
            val response = AccountApi(evidence).getIdentityInfo(type)
            if (response is Either.Right) {
                val identityStore = IdentityStore()
                // Local and last-shown values are read before setUserIdentity overwrites the
                // stored value, so events compare against the state before this run; e.g. local 0
                // and remote 1 reports a change with r:1 and c:0.
                val localValue: Int = identityStore.getUserIdentity(type)
                val remoteValue = response.value.identity // 返回的类型
                val localLast = identityStore.getLastShowAdUserIdentity(type)
                d("remoteValue=$remoteValue, localValue=$localValue, localLast=$localLast")
                identityStore.setUserIdentity(type, response.value.identity)
                // 是否有变化
                if (localValue != remoteValue) {
                    // Level and login state are joined with no separator; for example, level 2
                    // while logged in gives "level:2true".
                    StatisticsReporter.reportEvent(eventChange, "level:${MemberManager.getAccountLevel()}${AccountUtils.getInstance().isLogin()}", "r:${remoteValue}", "c:${localValue}", "l:${localLast}")
                }
                StatisticsReporter.reportEvent(eventSuccess, "level:${MemberManager.getAccountLevel()}${AccountUtils.getInstance().isLogin()}", "r:${remoteValue}", "c:${localValue}", "l:${localLast}")
            }
        }
    }
}
