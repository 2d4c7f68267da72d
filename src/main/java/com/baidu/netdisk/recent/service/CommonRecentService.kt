/*
 * Receives recent-records intents in the scheduler service, checks the caller's bduss against the
 * logged-in account, and turns each known action into a background job on the injected
 * JobScheduler. The job replies through the intent's ResultReceiver.
 */
package com.baidu.netdisk.recent.service

import android.content.Context
import android.content.Intent
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.executor.job.JobScheduler
import com.baidu.netdisk.kernel.service.ISchedulerService
import com.baidu.netdisk.recent.service.job.ClearOperationJob
import com.baidu.netdisk.recent.service.job.DiffJob

internal class CommonRecentService constructor(private val scheduler: JobScheduler) : ISchedulerService {
    override fun onHandleIntent(intent: Intent, context: Context) {
        // A missing bduss skips the account match, so only the login check applies.
        val bduss = intent.getStringExtra("com.torsavio.extra.BDUSS")

        // 如果登录态错误就不继续执行了
        if ((bduss != null && bduss != AccountUtils.getInstance().getBduss()) ||
                !AccountUtils.getInstance().isLogin()) {
            return
        }

        var action = intent.action
        var resultReceiver = intent.getParcelableExtra<ResultReceiver>("com.torsavio.extra.RESULT_RECEIVER")
        var uid = intent.getStringExtra("com.torsavio.extra.UID")

        // Any action other than the two constants, null included, throws IllegalArgumentException.
        when(action) {
            RecentIntentActions.ACTION_DIFF -> {
                // Without a ResultReceiver no job is scheduled, because both jobs need one to
                // reply.
                resultReceiver?.let {
                    scheduler.schedule(DiffJob(context, it, bduss, uid))
                }
            }
            RecentIntentActions.ACTION_CLEAR_OPERATION -> {
                intent.getStringArrayExtra(RecentIntentActions.OPERATION_ID_EXTRA)?.let { ids ->
                    resultReceiver?.let {
                        scheduler.schedule(ClearOperationJob(context, it, bduss, uid, ids))
                    }
                }
            }
            else -> throw IllegalArgumentException("$action unhandled")
        }
    }
}
