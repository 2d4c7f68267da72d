/*
 * Runs queued jobs one after another on the thread that calls execute and, when given a shared
 * semaphore, takes turns with other queues. After each job it checks whether its batch of
 * continueCount jobs is done or the queue has drained. If so, it sets its own suspend flag,
 * releases the semaphore and waits on resumeCondition until resume clears the flag. cancel sets a
 * flag and wakes the loop from a wait or a blocking take so it can exit.
 */
package com.torsavio.kotlin.job

import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.i
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

/**
 * 任务队列
 */
@Tag("SerialJobQueue")
class SerialJobQueue(
    private val name: String?,
    private val continueCount: Int,
    private val semaphoreObject: Semaphore?
) {
    private val lock = ReentrantLock()
    private val resumeCondition: Condition = lock.newCondition()
    internal var queue: LinkedBlockingQueue<Job> = LinkedBlockingQueue()
        private set
    private val suspendFlag = AtomicBoolean(false)
    private val cancelledFlag = AtomicBoolean(false)
    private val runningFlag = AtomicBoolean(false)
    private val completeFlag = AtomicBoolean(false)
    /**
     * Set only around take() and cleared in finally, so it is non-null only while the worker may
     * be blocked waiting for a job.
     */
    @Volatile
    private var takingThread: Thread? = null

    /**
     * With no semaphore, the hand-off after a batch is skipped, so the queue never suspends itself
     * and runs jobs back to back.
     */
    constructor() : this(null, 0, null)
    /**
     * 根据优先级算法，依次顺序执行
     */
    private fun performExecute() {
        var job: Job? = null
        var currentCount = 0
        while (!isCancelled()) {
            //若当前线程被中断,则返回
            if (Thread.currentThread().isInterrupted) {
                break
            }
            if (isSuspend()) {
                lock.lock()
                try {
                    i("performExecute:pause")
                    while (isSuspend()) {
                        resumeCondition.await()
                    }
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                    break
                } finally {
                    lock.unlock()
                }
                // Each resume begins a fresh turn, so the batch count restarts from zero.
                currentCount = 0
            }
            if (isCancelled()) {
                break
            }
            //若当前线程被中断,则返回
            if (Thread.currentThread().isInterrupted) {
                break
            }
            try {
                takingThread = Thread.currentThread()
                if (isCancelled()) {
                    break
                }
                job = queue.take()
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                break
            } finally {
                takingThread = null
            }
            if (job != null) {
                if (isCancelled()) {
                    break
                }
                try {
                    job.call()
                } catch (e: Exception) {
                    i("performExecute:job failed $e")
                }
                // Because && binds tighter than ||, the queue yields after continueCount jobs when
                // that count is non-zero, or whenever the queue is empty; for example,
                // continueCount 2 with five jobs queued yields after the second job.
                currentCount++
                if (currentCount == continueCount && 0 != continueCount || queue.isEmpty()) {
                    if (semaphoreObject != null) {
                        // The flag is set before the permit is released; in the reverse order the
                        // scheduler could resume this queue before the flag was set, and the queue
                        // would then wait with nobody left to wake it.
                        suspend()
                        semaphoreObject.release()
                    }
                }
                job = null
            }
        }
        // job is non-null here only when a cancel was seen after take returned it, so that job is
        // cancelled instead of run.
        if (isCancelled() && null != job) {
            job.cancel()
        }
        // Jobs still queued when the loop ends are dropped without being cancelled.
        queue.clear()
    }

    internal fun resume() {
        suspendFlag.set(false)
        lock.lock()
        try {
            resumeCondition.signal()
        } finally {
            lock.unlock()
        }
    }

    internal fun suspend() {
        suspendFlag.set(true)
    }

    internal fun isSuspend(): Boolean {
        return suspendFlag.get()
    }

    fun add(job: Job?): Boolean {
        val add: Boolean = if (job != null) {
            queue.add(job).apply {
                // Only a running queue wakes the scheduler here. Extra
                // permits just cause extra scheduling rounds.
                if (semaphoreObject != null && !isCancelled() && isRunning()) {
                    semaphoreObject.release()
                }
            }
        } else {
            true
        }
        return add
    }

    fun remove(job: Job?): Boolean {
        return if (job != null) {
            queue.remove(job).apply {
                job.cancel()
            }
        } else {
            true
        }
    }

    fun remove(jobName: String?): Boolean {
        var remove = true;
        if (jobName != null) {
            queue.forEach {
                if (it.name.equals(jobName, false)) {
                    remove = queue.remove(it)
                    it.cancel()
                }
            }
        }
        return remove
    }

    fun has(jobName: String?) : Boolean{
        var has = false
        if (jobName != null) {
            queue.forEach {
                if (it.name.equals(jobName, false)) {
                    has = true
                }
            }
        }
        return has
    }

    fun clear() {
        queue.clear()
    }

    fun cancel() {
        cancelledFlag.set(true)
        // Wakes a queue waiting in await so that it can see the cancel flag and exit. A queue
        // blocked in take() is interrupted; a running job is not.
        if (isSuspend() || queue.isEmpty()) {
            resume()
        }
        takingThread?.interrupt()
    }

    fun isComplete(): Boolean {
        // An empty queue counts as complete even while its last job is still running, so the
        // scheduler skips queues with nothing pending.
        return completeFlag.get() || queue.isEmpty()
    }

    fun execute() {
        //设置标志
        cancelledFlag.set(false)
        runningFlag.set(true)
        try {
            performExecute()
        } catch (e: Exception) {
        } finally {
            runningFlag.set(false)
            completeFlag.set(true)
        }
    }

    private fun isCancelled(): Boolean {
        return cancelledFlag.get()
    }

    private fun isRunning(): Boolean {
        return runningFlag.get()
    }
}
