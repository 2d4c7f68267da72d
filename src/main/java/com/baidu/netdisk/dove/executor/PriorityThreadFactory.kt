/*
 * Creates worker threads named dove-executor-0, dove-executor-1 and so on. Each thread sets its
 * own Android priority when it starts running.
 */
package com.baidu.netdisk.dove.executor

import android.os.Process
import java.util.concurrent.ThreadFactory

internal class PriorityThreadFactory(private val threadPriority: Int) : ThreadFactory {

    private var threadCount = 0

    override fun newThread(runnable: Runnable): Thread {
        val threadName = "dove-executor-" + (threadCount++)
        return PriorityThread(runnable, threadName)
    }

    private inner class PriorityThread(runnable: Runnable, threadName: String)
        : Thread(runnable, threadName) {
        override fun run() {
            // Process.setThreadPriority without a thread id affects the calling thread, so it has
            // to run here on the new thread, not in newThread.
            Process.setThreadPriority(threadPriority)
            super.run()
        }
    }
}
