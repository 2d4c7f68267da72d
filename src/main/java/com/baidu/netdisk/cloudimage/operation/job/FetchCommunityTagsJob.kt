/*
 * Fetches community tags for the given cursor and reports them to a ResultReceiver. performExecute
 * first confirms that the logged-in account still matches the Evidence. It then calls
 * CloudImageApiClient and hands the tag list to right, or calls wrong on any mismatch or failed
 * request.
 */
package com.baidu.netdisk.cloudimage.operation.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudimage.operation.job.api.CloudImageApiClient
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

class FetchCommunityTagsJob(
    private val context: Context,
    private val evidence: Evidence,
    private val cursor: String,
    private val resultReceiver: ResultReceiver
) : BaseReportJob("FetchCommunityTagsJob") {
    override fun performExecute() {
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss

        // Both checks must pass: the current uid and bduss must be non-empty and equal to the
        // Evidence's. A job queued for a signed-out or switched account therefore never calls the
        // API.
        if (!uid.isNullOrEmpty() && !bduss.isNullOrEmpty()) {
            if (evidence.uid.isNotEmpty() && evidence.bduss.isNotEmpty() && uid == evidence.uid && bduss == evidence.bduss) {
                val result = CloudImageApiClient(evidence).fetchCommunityTags(cursor)
                when (result) {
                    is Either.Right -> right(resultReceiver, result.value.list)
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
