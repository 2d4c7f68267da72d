/*
 * Collects upload block events into a ReportSession and reports on the main looper every 3000 ms
 * while uploading goes on. onBlockStart opens a session when there is none, which schedules
 * ReportTask. Each run reports the current session and then calls refreshSession. That call drops
 * the session once nothing is uploading; otherwise it starts a new one, seeded with the old one,
 * and schedules the next run. onBlockStart, onBlockEnd and the task all lock the object itself.
 */
package com.baidu.netdisk.transfer.report

import android.os.Handler
import android.os.Looper
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.i
import com.torsavio.kotlin.extension.v

@Tag("UploadTotalSpeedReporter")
object UploadTotalSpeedReporter {

    private val REPORT_TASK = ReportTask()

    private var session: ReportSession? = null

    /**
     * 分片Block开始
     *
     * @param cdn
     */
    @Synchronized
    fun onBlockStart(cdn: String?, serverIp: String?, originDataSize: Long) {
        // A null cdn is ignored outright, so it cannot open a session.
        if (cdn == null) {
            return
        }

        i("Block Start, cdn: $serverIp")

        if (session == null) {
            refreshSession()
        }
        session?.onBlockStart(cdn, serverIp, originDataSize)
    }

    /**
     * 分片Block结束
     *
     * @param cdn
     */
    @Synchronized
    fun onBlockEnd(cdn: String?) {
        i("Block End: $cdn")

        // With no open session, the end of a block is only logged.
        session?.onBlockEnd(cdn)
    }

    /**
     * 累加上传分片数据大小
     *
     * @param dataSize 上传分片数据大小
     */
    fun addDataSize(dataSize: Long) {
        v("Add data size: $dataSize")

        session?.addDataSize(dataSize)
    }

    /**
     * 延迟上传上报
     */
    private fun postReportDelayed() {
        // A new Handler is made on each call, but it always posts the one shared REPORT_TASK
        // instance.
        Handler(Looper.getMainLooper()).postDelayed(REPORT_TASK, 3000L)
        i("Posted delayed report message, run in 3000 ms")
    }

    /**
     * Both callers hold the object's lock when they call this. If the session has stopped
     * uploading, it is dropped and no new run is posted, which ends the reporting chain.
     */
    private fun refreshSession() {
        session?.let {
            if (!it.isUploading) {
                i("No upload task running, stop report session")
                session = null
                return
            }
        }

        if (session == null) {
            i("Start new report session")
        } else {
            i("Uploading, continue report session")
        }

        // The new session receives the previous one, or null when this is a fresh start.
        session = ReportSession(session).apply {
            postReportDelayed()
        }
    }

    private class ReportTask : Runnable {
        override fun run() {
            // Runs on the main thread and takes the same lock as the block callbacks, so a report
            // never overlaps a session swap.
            synchronized(UploadTotalSpeedReporter) {
                i("Report current and try offer next")
                session?.let {
                    it.report()
                }

                refreshSession()
            }
        }

    }

}
