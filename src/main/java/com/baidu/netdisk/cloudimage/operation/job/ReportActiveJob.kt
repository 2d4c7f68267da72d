/*
 * Reports activation to the server when the account checks pass, and records a success locally.
 * performExecute runs the base job's work first. If the Evidence does not match the current
 * AccountUtils account, it returns silently. Only a Right result sets
 * key_has_report_album_service_active to true in AppConfig4; a failure leaves the flag unchanged
 * and produces no callback.
 */
package com.baidu.netdisk.cloudimage.operation.job

import android.content.Context

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudimage.operation.job.api.CloudImageApiClient
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.fp.Either

class ReportActiveJob(private val context: Context, private val evidence: Evidence) : BaseReportJob(
    "ReportActiveJob",
) {

    override fun performExecute() {
        super.performExecute()
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()
            || evidence.uid.isNullOrEmpty()
            || evidence.bduss.isNullOrEmpty() || (uid != evidence.uid)
            || (bduss != evidence.bduss)
        ) {
            return
        }
        when (CloudImageApiClient(evidence).reportActive()) {
            is Either.Right -> {
                AppConfig4.getInstance().putBoolean("key_has_report_album_service_active", true)
            }

            else -> {
                //什么都不做
            }
        }
    }

}
