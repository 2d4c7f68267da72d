package com.baidu.netdisk.youth.service

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Runs the requests that the app scheduled for the service host through NetdiskService, as the job
 * service does, and waits for the handler's reply. The reply is taken here: Robolectric answers on
 * the job's thread, where a client's LiveResultReceiver may not set its value.
 */
object ServiceHostRequests {

    fun run(context: Context): Bundle? {
        val replied = CountDownLatch(1)
        var reply: Bundle? = null
        val jobs = context.getSystemService(JobScheduler::class.java)
        for (job in jobs.allPendingJobs) {
            val intent = job.transientExtras.getParcelable<Intent>("")!!
            intent.putExtra("android.os.ResultReceiverresultReceiver", object : ResultReceiver(null) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    reply = resultData
                    replied.countDown()
                }
            })
            Robolectric.buildService(NetdiskService::class.java, intent).create().startCommand(0, 1).destroy()
        }
        jobs.cancelAll()
        assertTrue(replied.await(10, TimeUnit.SECONDS))
        return reply
    }

    /**
     * Runs the scheduled requests for the generated service named category through NetdiskService,
     * as the job service does, each reply reaching the app's own receiver on the main thread, where
     * a phone delivers it; the test then idles the main looper for it.
     */
    fun serve(context: Context, category: String) {
        val jobs = context.getSystemService(JobScheduler::class.java)
        for (job in jobs.allPendingJobs) {
            val intent = job.transientExtras.getParcelable<Intent>("") ?: continue
            if (!intent.hasCategory(category)) continue
            jobs.cancel(job.id)
            val receiver = intent.getParcelableExtra<ResultReceiver>(RECEIVER)
            intent.putExtra(RECEIVER, object : ResultReceiver(null) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    Handler(Looper.getMainLooper()).post { receiver?.send(resultCode, resultData) }
                }
            })
            Robolectric.buildService(NetdiskService::class.java, intent).create().startCommand(0, 1).destroy()
        }
    }

    private const val RECEIVER = "android.os.ResultReceiverresultReceiver"
}
