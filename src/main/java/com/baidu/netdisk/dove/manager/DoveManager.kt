/*
 * A lazily built, process-wide singleton that holds the shared parts of the scheduler: the pending
 * and running request queues, the foreground/pause state, the request filter and two executors.
 * enqueue puts requests into pendingQueue. DoveReporter submits dispatch passes to the
 * single-threaded triggerExecutor, so passes run one at a time in submission order. workerExecutor
 * is a separate pool of background-priority threads. Other classes reach every part through the
 * getters on getInstance(), so they all share the same instances.
 */
package com.baidu.netdisk.dove.manager

import android.os.Process
import com.baidu.netdisk.dove.DoveRequest
import com.baidu.netdisk.dove.executor.PriorityThreadFactory
import com.baidu.netdisk.dove.log.DoveLogger
import com.baidu.netdisk.dove.queue.LifoTaskQueue
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.math.max

class DoveManager private constructor() {

    /**
     * 负责任务分发的 executor
     */
    private val triggerExecutor = ThreadPoolExecutor(
            1,
            1,
            0L,
            TimeUnit.MILLISECONDS,
            LinkedBlockingQueue()
    )

    /**
     * 等待提交的任务队列
     */
    private val pendingQueue = LifoTaskQueue()

    /**
     * 正在执行的任务队列
     */
    private val runningQueue = LifoTaskQueue()

    /**
     * app 前后台状态捕获
     */
    private val runningState = RunningState()

    /**
     * 请求过滤器
     */
    private val requestFilter = RequestFilter(runningState)

    /**
     * 负责任务执行的 executor
     */
    private val workerExecutor: ThreadPoolExecutor

    init {
        // Pool size is at least 3: 2 processors give 3 threads, 8 give 8.
        val processors = Runtime.getRuntime().availableProcessors()
        val cores = max(processors, 3)
        workerExecutor = ThreadPoolExecutor(
                cores,
                cores,
                1,
                TimeUnit.MINUTES,
                LinkedBlockingQueue(),
                PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND)
        )
        // With core size equal to max size and an unbounded queue, the pool never grows past
        // cores; this lets even core threads exit after one idle minute.
        workerExecutor.allowCoreThreadTimeOut(true)
    }

    fun enqueue(doveRequest: DoveRequest) {
        DoveLogger().d("TaskManager::任务入队 doveRequest = $doveRequest")
        pendingQueue.put(doveRequest)
    }

    /**
     * 获取等待队列中的任务数据
     */
    fun getPendingRequests(): List<DoveRequest> {
        // Returns a snapshot copy, so later queue changes don't show up in the returned list.
        return pendingQueue.toArray(emptyArray<DoveRequest>()).asList()
    }

    fun removeRequest(doveRequest: DoveRequest) {
        pendingQueue.remove(doveRequest)
        DoveLogger().d("TaskManager::移除任务 doveRequest = $doveRequest")
    }

    fun getPendingCount(): Int {
        return pendingQueue.size
    }

    fun getRunningQueue(): LinkedBlockingDeque<DoveRequest> {
        return runningQueue
    }

    fun getRequestFilter(): RequestFilter {
        return requestFilter
    }

    fun getTriggerExecutor(): ThreadPoolExecutor {
        return triggerExecutor
    }

    fun getWorkerExecutor(): ThreadPoolExecutor {
        return workerExecutor
    }

    fun getRunningState(): RunningState {
        return runningState
    }

    companion object {

        /**
         * @see initialize
         */
        private val lazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DoveManager()
        }

        @JvmStatic
        fun getInstance(): DoveManager {
            return lazy.value
        }

        /**
         * 空实现，调用时只会触发类的加载
         */
        @JvmStatic
        fun initialize() {
        }
    }
}
