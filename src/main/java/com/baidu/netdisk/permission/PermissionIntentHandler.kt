/*
 * Receives service intents, drops any whose bduss extra does not match the logged-in account, and
 * for action_recheck_permission schedules a RecheckPermissionJob on the injected JobScheduler;
 * null intents and other actions do nothing.
 */
package com.baidu.netdisk.permission

import android.content.Context
import android.content.Intent
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.executor.job.JobScheduler
import com.baidu.netdisk.extension.getStringExtraOrDefault
import com.baidu.netdisk.kernel.service.ISchedulerService

class PermissionIntentHandler(scheduler: JobScheduler) :
    ISchedulerService {
    private var scheduler: JobScheduler? = scheduler

    override fun onHandleIntent(intent: Intent?, context: Context) {

        intent?.let {
            val action: String? = it.getAction()
            val bduss = it.getStringExtra("com.torsavio.extra.BDUSS")
            val uid = it.getStringExtraOrDefault("com.torsavio.extra.UID")
            val receiver: ResultReceiver? = it.getParcelableExtra("com.torsavio.extra.RESULT_RECEIVER")
            // Continues only when an account is logged in and the non-empty bduss extra equals
            // that account's bduss.
            if (bduss.isNullOrEmpty() || !AccountUtils.getInstance().isLogin ||
                !bduss.contentEquals(AccountUtils.getInstance().bduss)
            ) {
                return
            }
            when (action) {
                action_recheck_permission -> {
                    // The job gets the whole intent and reads the PermissionInfo extra from it
                    // itself.
                    scheduler?.schedule(RecheckPermissionJob(context, it, receiver, bduss, uid))
                }
            }
        }

    }

}
