/*
 * Drives three serial queues (high, middle and low), each on its own thread and all sharing one
 * semaphore, plus an optional concurrent pool queue. start launches each serial queue already
 * suspended, then starts a scheduler thread. That thread resumes one unfinished queue at a time in
 * round-robin order and then blocks on the semaphore until the queue yields or new work arrives.
 * The levels differ only in the batch size given to each queue, not in which queue is picked
 * first.
 */
package com.torsavio.kotlin.job

import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.i
import java.util.concurrent.Semaphore

/**
 * 优先级调度器
 *
 * @property isStop Boolean
 * @property PRIORITY_COUNT Int
 * @property highQueue SerialJobQueue
 * @property middleQueue SerialJobQueue
 * @property lowQueue SerialJobQueue
 * @property serialQueues Array<SerialJobQueue>
 * @property queueRunningThread Array<Thread?>
 * @property concurrentQueue ConcurrentJobQueue?
 * @property priorityScheduleThread Thread
 * @property concurrentScheduleThread Thread
 * @constructor
 */
@Tag("PriorityScheduler")
class PriorityScheduler(
    jobCountOfHighPriority: Int,
    jobCountOfMiddlePriority: Int,
    jobCountOfLowPriority: Int,
    jobCountOfConcurrent: Int
) {

    @Volatile
    private var isStop = false
    private val PRIORITY_COUNT: Int = 3

    /**
     * Starts with no permits, so after each resume the scheduler blocks until some queue releases
     * one.
     */
    private val prioritySemaphore = Semaphore(0)

    private var highQueue: SerialJobQueue =
        SerialJobQueue("HighQueue", jobCountOfHighPriority, prioritySemaphore)
    private var middleQueue: SerialJobQueue =
        SerialJobQueue("MiddleQueue", jobCountOfMiddlePriority, prioritySemaphore)
    private var lowQueue: SerialJobQueue =
        SerialJobQueue("LowQueue", jobCountOfLowPriority, prioritySemaphore)
    private var serialQueues: Array<SerialJobQueue> = arrayOf(highQueue, middleQueue, lowQueue)
    private var queueRunningThread: Array<Thread?> = arrayOfNulls(PRIORITY_COUNT)
    /**
     * Left null when the count is zero or negative, since a fixed pool needs at least one thread;
     * concurrent adds and removes then do nothing.
     */
    private var concurrentQueue: ConcurrentJobQueue? =
        if (jobCountOfConcurrent > 0)
            ConcurrentJobQueue("ConcurrentQueue", jobCountOfConcurrent)
        else
            null

    /**
     * 调度线程：轮流唤醒尚未完成的串行队列
     */
    private val priorityScheduleThread: Thread = Thread(object : Runnable {
        override fun run() {
            // A nice value below the default 0 gives the scheduling thread a more favored CPU
            // priority.
            android.os.Process.setThreadPriority(-3)
            var index = 0
            try {
                while (true) {
                    for (i in 0 until PRIORITY_COUNT) {
                        // With index 2, p tries 2, 0, 1: if the low queue has nothing pending it
                        // is skipped, and resuming high sets index to 1, so the next round starts
                        // at middle.
                        var p = (index + i) % PRIORITY_COUNT
                        if (serialQueues[p].isComplete()) {
                            continue
                        }
                        serialQueues[p].resume()
                        index = (++p) % PRIORITY_COUNT
                        break
                    }
                    // If every queue reports complete, nothing was resumed and the thread simply
                    // waits here until a queue releases a permit after its batch, or until add
                    // releases one.
                    prioritySemaphore.acquire()
                    i("aweak")
                }

            } catch (e: InterruptedException) {
                return
            }
        }
    })

    private val concurrentScheduleThread: Thread = Thread(object : Runnable {
        override fun run() {
            concurrentQueue?.execute()
        }
    })

    /**
     * Job queue operation
     */
    fun addJobWithHigh(job: Job?) {
        if (job != null) {
            highQueue.add(job)
        }
    }

    fun addJobWithMiddle(job: Job?) {
        if (job != null) {
            middleQueue.add(job)
        }
    }

    fun addJobWithLow(job: Job?) {
        if (job != null) {
            lowQueue.add(job)
        }
    }

    fun addJobWithConcurrent(job: Job?) {
        if (job != null) {
            concurrentQueue?.add(job)
        }
    }

    fun remove(job: Job?) {
        if (job != null) {
            serialQueues.forEach {
                it.remove(job)
            }
            concurrentQueue?.remove(job)
        }
    }

    fun remove(jobName: String?) {
        if (jobName != null) {
            serialQueues.forEach {
                it.remove(jobName)
            }
            concurrentQueue?.remove(jobName)
        }
    }

    /**
     * Searches only the three serial queues and stops at the first match; jobs in the concurrent
     * queue are never checked.
     */
    fun has(jobName: String?) : Boolean{
        var has = false
        if (jobName != null) {
           for(q in serialQueues){
               has = q.has(jobName)
               if(has){
                   break;
               }
           }
        }
        return has
    }

    /**
     * 任务启动
     */
    fun start() {
        // isStop is never cleared, so any start after stop throws.
        if (isStop) {
            throw IllegalStateException("Can NOT restart after scheduler stopped")
        }
        for (i in 0 until PRIORITY_COUNT) {
            if (queueRunningThread[i] == null) {
                queueRunningThread[i] = Thread(QueueRunningRunnable(serialQueues[i]))
                // Suspending before the thread starts makes execute park in its wait loop until
                // the scheduler resumes it, instead of running jobs outside its turn.
                serialQueues[i].suspend()
                queueRunningThread[i]?.start()
            }
        }
        //开启调度
        if (!priorityScheduleThread.isAlive) {
            priorityScheduleThread.start()
        }

        if (!concurrentScheduleThread.isAlive) {
            concurrentScheduleThread.start()
        }
    }

    /**
     * 任务停止
     */
    fun stop() {
        // Queued and waiting work is cancelled, but the pool uses shutdown, so jobs already
        // running there continue.
        isStop = true
        for (i in 0 until PRIORITY_COUNT) {
            serialQueues[i].cancel()
        }
        concurrentQueue?.cancel()

        priorityScheduleThread.interrupt()
        concurrentScheduleThread.interrupt()
    }


    private class QueueRunningRunnable(private val queue: SerialJobQueue?) : Runnable {

        override fun run() {
            queue?.execute()
        }
    }
}
