/*
 * Body of the writer thread: it runs the next queued task, blocking while the manager is paused
 * and again while the queue is empty. Pause is checked only at the top of each pass, so it takes
 * effect after the current task. The loop ends on interrupt: an interrupt during the pause wait
 * returns at once, and one during the queue wait re-sets the flag so the loop condition exits.
 */
package com.baidu.netdisk.ubc.log.task

import android.util.Log
import com.torsavio.kotlin.extension.e

/**
 * Description: 循环写日志的逻辑
 *
 */
internal object WriteLogLoop : Runnable {

    override fun run() {

        WriteLogManager.logDebug("WriteLogManager", "开始写日志任务调度")

        while (!Thread.currentThread().isInterrupted) {

            if (WriteLogManager.isPaused()) {

                WriteLogManager.lock.lock()

                try {
                    // 暂停期间等待恢复通知
                    while (WriteLogManager.isPaused()) {
                        WriteLogManager.resumeCondition.await()
                    }
                } catch (throwable: Throwable) {
                    throwable.e()
                    // 打印log
                    Log.e("WriteLogManager", throwable.message, throwable)

                    //中断线程
                    Thread.currentThread().interrupt()

                    // 释放锁
                    WriteLogManager.lock.unlock()

                    return
                }

                // 释放锁
                WriteLogManager.lock.unlock()


                //中断线程
                if (Thread.currentThread().isInterrupted) {
                    break
                }
            }

            WriteLogManager.logDebug("WriteLogManager", "非暂停状态，正常调度执行任务")

            //任务调度给它执行
            WriteLogManager.taskManager.executeNextTask()

            WriteLogManager.taskLock.lock()

            try {
                // 队列为空时等待添加任务的通知
                while (WriteLogManager.taskManager.isQueueEmpty()) {
                    WriteLogManager.logDebug("WriteLogManager", "都没有任务，开始等待")
                    WriteLogManager.taskCondition.await()
                    WriteLogManager.logDebug("WriteLogManager", "收到添加任务通知，停止等待")
                }
                WriteLogManager.logDebug("WriteLogManager", "有新增任务，继续循环调度")
            } catch (throwable: Throwable) {
                throwable.e()
                // 打印log
                Log.e("WriteLogManager", throwable.message, throwable)

                //中断线程
                if (throwable is InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }

            // 释放锁
            WriteLogManager.taskLock.unlock()

        }

    }

}
