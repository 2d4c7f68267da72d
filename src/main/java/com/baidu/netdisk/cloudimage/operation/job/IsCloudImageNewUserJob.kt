/*
 * Asks the server whether the account is new to cloud image and reports the Boolean to a
 * ResultReceiver. On success it also caches the inverse in key_is_cloud_image_user, the same key
 * that GetAlbumTipTypeJob writes.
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

@Tag("IsCloudImageNewUserJob")
class IsCloudImageNewUserJob(
    private val context: Context,
    private val evidence: Evidence,
    private val resultReceiver: ResultReceiver
) : BaseReportJob("IsCloudImageNewUserJob") {
    override fun performExecute() {
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss

        // A failed request calls wrong, but a missing login or an Evidence for another account
        // answers right(false), meaning not a new user.
        if (!uid.isNullOrEmpty() && !bduss.isNullOrEmpty()) {
            if (evidence.uid.isNotEmpty() && evidence.bduss.isNotEmpty() && uid == evidence.uid && bduss == evidence.bduss) {
                val result = CloudImageApiClient(evidence).fetchImageConfig()
                when (result) {
                    is Either.Right -> {
                        // The stored value is isNewUser negated, so a new user is saved as false.
                        AppConfig4.getInstance()
                            .putBoolean("key_is_cloud_image_user", !result.value.isNewUser)
                        right(resultReceiver, result.value.isNewUser)
                    }
                    is Either.Left -> wrong(resultReceiver)
                }
            } else {
                right(resultReceiver, false)
            }
        } else {
            right(resultReceiver, false)
        }
    }
}
