/*
 * Asks the server whether the account is an active YiKe user, meaning isActive equals 1, and
 * reports the Boolean to a ResultReceiver. It does so only after confirming that the logged-in uid
 * and bduss match the Evidence. Mismatches and failed requests call wrong.
 */
package com.baidu.netdisk.cloudimage.operation.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudimage.operation.job.api.CloudImageApiClient
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

@Tag("IsYiKeUserJob")
class IsYiKeUserJob(
    private val context: Context,
    private val evidence: Evidence,
    private val resultReceiver: ResultReceiver
) : BaseReportJob("IsYiKeUserJob") {
    override fun performExecute() {

        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss

        if (!uid.isNullOrEmpty() && !bduss.isNullOrEmpty()) {
            if (evidence.uid.isNotEmpty() && evidence.bduss.isNotEmpty() && uid == evidence.uid && bduss == evidence.bduss) {
                val result = CloudImageApiClient(evidence).fetchYiKeUserInfo()
                when (result) {
                    is Either.Right -> {
                        // Any isActive other than 1, including 0, counts as false. The result,
                        // true or false, overwrites key_is_yike_user, which GetAlbumTipTypeJob
                        // reads as a cache. Storing false there makes that job ask the server
                        // again next time.
                        val isYiKeUser = result.value.isActive == 1
                        AppConfig4.getInstance().putBoolean("key_is_yike_user", isYiKeUser)
                        right(resultReceiver, isYiKeUser)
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
