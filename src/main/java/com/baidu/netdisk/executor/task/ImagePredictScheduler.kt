/*
 * Runs image-prediction jobs on one singleton pool that is started when created. Jobs go in
 * through scheduleJob, findQueuedJob scans only the executor's waiting queue for a NamedTask by
 * name, and cancelAll shuts the whole executor down.
 */
package com.baidu.netdisk.executor.task

import android.text.TextUtils
import com.baidu.netdisk.statistics.NamedTask
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import java.util.concurrent.Future

class ImagePredictScheduler : BaseTaskExecutor() {

    companion object {
        @Volatile
        private var instance: ImagePredictScheduler? = null

        fun getInstance(): ImagePredictScheduler {
            return instance ?: synchronized(this) {
                instance ?: ImagePredictScheduler().apply {
                    // The pool is started before the instance is published, so getInstance never
                    // returns an unstarted scheduler.
                    start()
                    instance = this
                }
            }
        }
    }

    fun submitJob(job: UploadJob?): Future<*>? {
        return job?.let { scheduleJob(it) }
    }

    fun getActiveCount(): Int {
        return (getExecutorService() as? FifoPriorityThreadPoolExecutor)?.getRunningTaskCount() ?: -1
    }

    /**
     * An empty name returns null; tasks already running are no longer queued, so they are not
     * found.
     */
    fun findQueuedJob(jobName: String): NamedTask? {
        if (!TextUtils.isEmpty(jobName)) {
            val executor = getExecutorService() as FifoPriorityThreadPoolExecutor
            // 打印当前线程池里的名单单子
            for (runnable in executor.queue) {
                if (runnable is NamedTask) {
                    val runnableJob = runnable
                    if (runnableJob.name == jobName) {
                        ("ImagePredictor return runnable 名字 " + runnableJob.name).d()
                    }
                }
            }
            // The first pass above only logs matches, and this pass returns the first queued
            // match.
            for (runnable in executor.queue) {
                if (runnable is NamedTask) {
                    val runnableJob = runnable
                    if (runnableJob.name == jobName) {
                        return runnableJob
                    }
                }
            }
        }
        return null
    }

    fun cancelBlockJobs(blockJobList: ArrayList<Future<*>>) {
        if (blockJobList.isEmpty()) return

        for (future in blockJobList) {
            future.cancel(true)
        }
    }

    fun cancelAll() {
        try {
            // Queued jobs are dropped, running ones are interrupted, and any error is only logged.
            getExecutorService().shutdownNow()
        } catch (e: Throwable) {
            e.e()
        }
    }
}
