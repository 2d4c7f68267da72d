/*
 * Owns the writer thread, the task queue and the two lock/condition pairs WriteLogLoop waits on.
 * startWriteLog launches the thread, replacing a terminated one. pauseWriteLog only sets a flag
 * that the loop reads on its next pass, while resumeWriteLog clears it and signals
 * resumeCondition. stopWriteLog empties the queue and interrupts the thread, so a later
 * startWriteLog begins a fresh one.
 */
package com.baidu.netdisk.ubc.log.task

import android.util.Log
import com.baidu.netdisk.ubc.UbcHelper
import com.torsavio.kotlin.extension.e
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

/**
 * Description: 写日志管理类
 *
 */
object WriteLogManager {

    // 暂停与恢复写日志时使用的锁
    internal val lock = ReentrantLock()

    // 恢复线程运行
    // 每个Condition对象都与一个公共的Lock对象相关联，
    // 获取一个Condition必须先要持有Lock对象。
    internal val resumeCondition = lock.newCondition()


    // 当队列为空的时候，未避免不停的取任务消耗CPU资源，所以当队列为空需要加锁，什么时候有任务添加的时候，调用signal唤醒
    // 获取锁
    internal val taskLock = ReentrantLock()

    // 获取实现与taskLock关联的条件
    internal val taskCondition = taskLock.newCondition()


    //重要的字段 标记是否是暂停状态
    private val paused = AtomicBoolean(false)

    var taskManager = LogTaskQueue(taskCondition, taskLock)
        private set

    private var writeThread = Thread(WriteLogLoop)

    fun startWriteLog() {
        logDebug("WriteLogManager", "startWriteLog")

        if (!writeThread.isAlive) {
            // A Thread object cannot be started twice, so a terminated one is replaced; a thread
            // still in NEW state is started as is.
            if (writeThread.state == Thread.State.TERMINATED) {
                writeThread = Thread(WriteLogLoop)
            }
            writeThread.start()
        }
    }

    fun pauseWriteLog() {
        logDebug("WriteLogManager", "pauseWriteLog")

        // 运行到下一次循环，进行暂停
        paused.set(true)
    }


    fun resumeWriteLog() {
        logDebug("WriteLogManager", "resumeWriteLog")

        // 取消暂停，并唤醒等待恢复的线程
        paused.set(false)

        // Clearing the flag before signalling under the lock means the loop either sees paused as
        // false on its re-check or is woken by this signal.
        lock.lock()

        try {
            resumeCondition.signal()
        } catch (throwable: Throwable) {
            throwable.e()
            // 打印log
            Log.e("WriteLogManager", throwable.message, throwable)
        }

        // 释放锁
        lock.unlock()
    }

    fun stopWriteLog() {
        logDebug("WriteLogManager", "stopWriteLogd")

        // 清除任务
        taskManager.clearTasks()

        //中断线程
        writeThread.interrupt()

    }


    fun clearTasks() {
        taskManager.clearTasks()
    }


    internal fun isPaused(): Boolean {
        return paused.get()
    }

    internal fun logDebug(tag: String, message: String) {
        if (UbcHelper.isDebugLogEnabled()) {
            Log.d(tag, message)
        }
    }

}
