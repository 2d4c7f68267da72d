/*
 * Starts work through JobScheduler on Android O and later, and through a direct startService call
 * on older versions. Both paths catch any Throwable and wrap the outcome in success or failure,
 * but only the scheduler path inspects that outcome.
 */
package com.torsavio.kotlin.service.extension

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.torsavio.kotlin.extension.Bundle
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault
import com.torsavio.kotlin.extension.w

/**
 * 封装的通过JobIntentService启动服务的方法
 *
 * @param intent 将传递给JobIntentService的目的Intent
 * @param pkg    需要启动的服务的应用包名
 * @param cls    Android O或以上设备上，JobScheduler 启动的目标
 * Service类的完整路径名称
 * @param id     传递给 JobScheduler 的identification
 */
fun Context.startService(intent: Intent, pkg: String, cls: String, id: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // If the scheduler service is not available, the function returns without starting
        // anything.
        val scheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler ?: return
        val builder = JobInfo.Builder(id, ComponentName(pkg, cls))
        val either = try {
            // The Intent is carried in the job's transient extras, and a minimum latency of zero
            // asks the scheduler to add no delay.
            success(scheduler.schedule(builder.setTransientExtras(Bundle { "" - intent }).setMinimumLatency(0).build()))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        // A failure defaults to 0, so a thrown exception and a schedule result of 0 or less both
        // reach the warning.
        either.successOrDefault(0).let {
            if (it <= 0) "$intent send failed".w()
        }
    } else {
        try {
            success(startService(intent))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
    }
}
