/*
 * Requests one dispatch pass by submitting a TaskDispatcher to the shared single-thread trigger
 * executor. It does nothing when no request is pending or when a pass is already queued.
 */
package com.baidu.netdisk.dove.scheduler

import com.baidu.netdisk.dove.log.DoveLogger
import com.baidu.netdisk.dove.manager.DoveManager
import com.baidu.netdisk.dove.task.TaskDispatcher

class DoveReporter {

    fun trigger() {
        if (DoveManager.getInstance().getPendingCount() <= 0) {
            return
        }
        // The executor queue holds only tasks not yet started, so at most one pass runs and one
        // more waits.
        if (DoveManager.getInstance().getTriggerExecutor().queue.isNotEmpty()) {
            return
        }
        DoveLogger().d("TaskDispatcher::触发一次调度")
        DoveManager.getInstance().getTriggerExecutor().submit(TaskDispatcher())
    }

}
