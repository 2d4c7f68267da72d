/*
 * Turns a service intent into a scheduled report job. onHandleIntent reads the result receiver,
 * uid and bduss extras into fields, then dispatches on the action. Only ACTION_REPORT is handled;
 * it calls report, which passes those fields and the list extra to the JobScheduler as a
 * DiscernReportJob. Because report reads uid and bduss from fields, onHandleIntent must set them
 * before report runs.
 */
package com.baidu.netdisk.discern.service

import android.content.Context
import android.content.Intent
import android.os.ResultReceiver
import com.baidu.netdisk.discern.api.job.DiscernReportJob
import com.baidu.netdisk.executor.job.JobScheduler
import com.baidu.netdisk.extension.getStringExtraOrDefault
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.kernel.service.ISchedulerService

class DiscernSchedulerService(
    private val scheduler: JobScheduler
) :IDiscernService,
    ISchedulerService {
    var uid:String=""
    var bduss:String=""
    var state = 0
    override fun onHandleIntent(intent: Intent, context: Context) {
        KernelLog.d(IDiscernService.TAG, "到达 onHandleIntent")
        val action = intent.action
        val receiver = intent.getParcelableExtra<ResultReceiver>("com.torsavio.extra.RESULT_RECEIVER")
        // These are kept in fields because the report signature from IDiscernService has no uid or
        // bduss parameter.
        uid = intent.getStringExtraOrDefault(
            "com.torsavio.extra.UID"
        )
        bduss = intent.getStringExtraOrDefault(
            "com.torsavio.extra.BDUSS"
        )
        // A null or unknown action throws IllegalArgumentException, so senders must set
        // ACTION_REPORT.
        when (action) {
            ServiceActions.ACTION_REPORT -> {
                report(
                    context, receiver,
                   intent.getStringExtraOrDefault(
                       ExtraKeys.LIST
                   )
                )
            }
            else -> throw IllegalArgumentException("$action unhandled")
        }
    }

    override fun report(context: Context, receiver: ResultReceiver?, list: String) {
        KernelLog.d(IDiscernService.TAG, "命中 report")
        scheduler.schedule(DiscernReportJob(receiver, bduss, uid, list))
    }
}
