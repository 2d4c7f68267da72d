/*
 * Runs a DoveRequest's callable on a pool thread, then always logs, removes it from the wait queue
 * and reports.
 */
package com.baidu.netdisk.dove.task

import com.baidu.netdisk.dove.DoveRequest
import com.baidu.netdisk.dove.report.DoveReporter
import com.baidu.netdisk.dove.log.DoveLogger
import com.baidu.netdisk.dove.manager.DoveManager

class ProxyTask(
    private val request: DoveRequest
) : Runnable {

    override fun run() {
        DoveLogger().d("ProxyTask::执行任务开始 request = $request")
        try {
            request.getDoveCallable()
                .call()
        } finally {
            DoveLogger().d("ProxyTask::执行任务结束 request = $request")
            // Because this is in finally, a throwing callable still leaves the wait queue, and the
            // exception still propagates afterwards.
            DoveManager.dove.innerManager().getWaitQueue().remove(request)
            DoveReporter().report()
        }
    }
}
