/*
 * Holds at most one UploadTotalSizeBucket for the process and manages its lifetime. A bucket is
 * created when a block with a checksum starts, and it collects byte counts through addDataSize.
 * Tasks posted to the main looper later report and replace it, or drop it, and these tasks share
 * the object's lock with the synchronized entry points.
 */
package com.baidu.netdisk.transfer.report

import android.os.Handler
import android.os.Looper
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.i
import com.torsavio.kotlin.extension.v

@Tag("UploadTotalSizeBucket")
object UploadBucketManager {
    private var bucket: UploadTotalSizeBucket? = null

    @Synchronized
    fun onBlockStarted(taskChecksum: String?) {
        if (taskChecksum == null) {
            return
        }
        if (bucket == null) {
            ensureBucket()
        }
    }

    @Synchronized
    fun scheduleReport() {
        postReportTask()
    }

    @Synchronized
    fun scheduleDelayedRelease() {
        if (bucket == null) {
            return
        }
        // The bucket is dropped 500 ms later on the main thread, without being reported.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(ClearBucketTask, 500)
    }

    /**
     * Not synchronized, and bytes that arrive while no bucket exists are lost.
     */
    fun addDataSize(size: Long) {
        "Add data size: $size".v()
        bucket?.addDataSize(size)
    }

    private fun postReportTask() {
        val handler = Handler(Looper.getMainLooper())
        handler.post(ReportBucketTask)
    }

    private object ClearBucketTask : Runnable {
        override fun run() {
            synchronized(UploadBucketManager) {
                bucket = null
            }
        }
    }

    /**
     * Reports the current bucket if there is one, then starts a fresh bucket, so a bucket exists
     * after every report even when no block is active.
     */
    private object ReportBucketTask : Runnable {
        override fun run() {
            synchronized(UploadBucketManager) {
                "Report current and try offer next".i()
                bucket?.reportStatistics()
                bucket = null
                ensureBucket()
            }
        }
    }

    private fun ensureBucket() {
        if (bucket == null) {
            bucket = UploadTotalSizeBucket()
        }
    }
}
