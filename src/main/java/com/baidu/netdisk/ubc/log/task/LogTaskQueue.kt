/*
 * Holds LogEntryTask objects in FIFO order and hands them one at a time to the writer loop.
 * Producers call addTask, which appends and then signals the condition given by the owner, so a
 * loop waiting on an empty queue wakes. The loop calls executeNextTask, which removes the head
 * under this queue's own lock and runs it on the calling thread.
 */
package com.baidu.netdisk.ubc.log.task

import android.util.Log
import com.torsavio.kotlin.extension.e
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * Description: 写日志任务队列
 *
 */
class LogTaskQueue(val addTaskCondition: Condition, val addTaskLock: Lock) {

    private val taskQueue = LinkedBlockingDeque<LogEntryTask>()

    private val lock = ReentrantLock()


    private var currentTask: LogEntryTask? = null


    /**
     * If the deque is emptied between the caller's isEmpty check and getFirst, getFirst throws
     * NoSuchElementException, which is logged, and null is returned; the safe call in
     * executeNextTask then skips it.
     */
    private fun takeTask(): LogEntryTask? {

        var task: LogEntryTask? = null
        lock.lock()

        try {
            task = taskQueue.getFirst()
            //取出
            taskQueue.removeFirst()
        } catch (throwable: Throwable) {
            throwable.e()
            // 打印log
            Log.e("LogTaskManager", throwable.message, throwable)
        }

        // 释放锁
        lock.unlock()

        return task
    }

    fun executeNextTask() {
        if (!taskQueue.isEmpty()) {
            currentTask = takeTask()
            currentTask?.execute()
        }
    }

    fun isQueueEmpty(): Boolean {
        return taskQueue.isEmpty()
    }


    /**
     * offer，然后加锁调用signal
     */
    fun addTask(task: LogEntryTask) {

        taskQueue.offer(task)

        signalTask()
    }

    private fun signalTask() {
        addTaskLock.lock()

        try {
            // Condition.signal requires the caller to hold addTaskLock, hence the lock around it;
            // at most one waiting thread is woken.
            addTaskCondition.signal()
        } catch (throwable: Throwable) {
            throwable.e()
            // 打印log
            Log.e("LogTaskManager", throwable.message, throwable)
        }

        // 释放锁
        addTaskLock.unlock()
    }

    fun clearTasks() {
        taskQueue.clear()
    }
}
