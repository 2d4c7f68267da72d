/*
 * Takes DoveRequests from the temporary wait queue, newest first, and submits them to the thread
 * pool. It skips any request the LIFO strategy rejects and stops once no thread is free or no
 * request qualifies. Each chosen request is put into the wait queue before its ProxyTask is
 * submitted, and ProxyTask removes it when it finishes.
 */
package com.baidu.netdisk.dove.task

import com.baidu.netdisk.dove.log.DoveLogger
import com.baidu.netdisk.dove.manager.DoveManager

internal class TaskDispatcher : Runnable {

    override fun run() {
        while (true) {
            DoveLogger().d("TaskDispatcher::尝试执行任务")
            val threadPoolExecutor =
                DoveManager.dove.innerManager()
                    .getThreadPoolExecutor()
            // Free threads are the maximum size minus the active ones; with a maximum of 4 and 4
            // active, 0 remain and dispatch stops.
            if (threadPoolExecutor.maximumPoolSize - threadPoolExecutor.activeCount <= 0) {
                DoveLogger().d("TaskDispatcher::没有空闲线程，不分发任务")
                return
            }

            // asReversed scans from the tail, so the most recently added permitted request is
            // picked first.
            val doveRequest = DoveManager.dove.innerManager()
                .getTempWaitQueue()
                .asReversed()
                .asSequence()
                // 将不符合条件的任务过滤出去
                .filter {
                    DoveManager.dove.innerManager()
                        .getLifoTaskDistributeStrategy()
                        .isTaskPermitted(it)
                }
                // 取出第一个满足条件的任务，如果没有则会返回null
                .firstOrNull() ?: let {
                DoveLogger().d("TaskDispatcher::任务队列为空，不分发任务")
                return
            }

            DoveManager.dove.innerManager().moveToWaitQueue(doveRequest)
            // Putting the request in the wait queue before submitting means ProxyTask's later
            // remove finds it there.
            DoveManager.dove.innerManager().getWaitQueue().put(doveRequest)
            DoveLogger().d("TaskDispatcher::提交任务 doveRequest = $doveRequest")
            // 将任务提交到线程池执行
            DoveManager.dove.innerManager()
                .getThreadPoolExecutor()
                .submit(ProxyTask(doveRequest))
        }
    }
}
