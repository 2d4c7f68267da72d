/*
 * Runs a background job that fetches the space quota for the given evidence and reports the
 * outcome through the ResultReceiver. On success it stores the first enabled entry as JSON in
 * AppConfig4 under BUSINESS_QUOTA. right is sent only after a successful response with errno 0;
 * every other path sends wrong.
 */
package com.baidu.netdisk.youth.business.core.service.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.youth.business.core.service.io.BusinessQuotaRequest
import com.baidu.netdisk.youth.business.core.service.io.model.filterEnableQuota
import com.google.gson.Gson
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

/**
 * 从服务端拉取用户的空间资质, 并持久化存储
 */
@Tag("GetBusinessQuotaJob")
class GetBusinessQuotaJob(
    private val context: Context,
    private val evidence: Evidence,
    private val resultReceiver: ResultReceiver
) : BaseReportJob("GetBusinessQuotaJob") {

    override fun performExecute() {
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // 凭证为空或与当前登录账号不一致时不请求
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty() || evidence.uid.isEmpty() || evidence.bduss.isEmpty()
            || uid != evidence.uid || bduss != evidence.bduss
        ) {
            // Returning here means nothing is requested or stored for an account other than the
            // one currently logged in.
            wrong(resultReceiver)
            return
        }
        d("begin request")
        // 请求接口获取空间资质
        val result = BusinessQuotaRequest(evidence).requestQuota()
        if (result is Either.Right) {
            // A non-zero errno falls through to wrong below, as does a failure from the request.
            result.value.takeIf { it.errno == 0 }?.let {
                val quota = it.quotaList?.filterEnableQuota()
                d("success $quota")
                // 持久化存储
                if (quota == null) {
                    // A successful response with no enabled entry clears any previously stored
                    // quota, and right is still sent, carrying null.
                    AppConfig4.getInstance().remove("BUSINESS_QUOTA")
                } else {
                    AppConfig4.getInstance().putString("BUSINESS_QUOTA", Gson().toJson(quota))
                }
                return right(resultReceiver, quota)
            }
        }
        wrong(resultReceiver)
    }
}
