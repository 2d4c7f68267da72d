/*
 * Feeds jobs from an unbounded blocking queue into a fixed pool of jobCountOfConcurrent threads,
 * so queued jobs run in parallel rather than one by one. execute must run on a dedicated thread:
 * it records that thread and loops, taking jobs and submitting them, until the thread is
 * interrupted or the pool is shut down. cancel shuts the pool down and interrupts that thread,
 * ending the loop, while jobs already submitted still finish.
 */
package com.torsavio.kotlin.job

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException

class ConcurrentJobQueue(private val name: String, private val jobCountOfConcurrent: Int) {

    private val minConcurrentSize = 2
    private val maxConcurrentSize = 10

    private val queue: LinkedBlockingQueue<Job> = LinkedBlockingQueue()
    /**
     * Executors.newFixedThreadPool throws IllegalArgumentException for a count below one.
     */
    private val concurrentExecutor: ExecutorService = Executors.newFixedThreadPool(jobCountOfConcurrent)

    @Volatile
    private var executeThread: Thread? = null

    /**
     * 不断从队列取出任务交给线程池执行，直到线程被中断
     */
    fun execute() {
        executeThread = Thread.currentThread()
        //若当前线程未被中断,则一直执行
        while (!Thread.currentThread().isInterrupted && !concurrentExecutor.isShutdown) {
            try {
                concurrentExecutor.submit(queue.take())
            } catch (e: NullPointerException) {
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                break
            } catch (e: RejectedExecutionException) {
                Thread.currentThread().interrupt()
                break
            }
        }
    }

    /**
     * 添加任务
     */
    fun add(job: Job?): Boolean {
        return if (job != null) {
            queue.add(job)
        } else {
            true
        }
    }

    /**
     * 移除任务
     */
    fun remove(job: Job?): Boolean {
        val remove: Boolean = if (job != null) {
            // apply runs on the Boolean result, so the job is cancelled even when it was not in
            // the queue, for example while it is already running in the pool.
            queue.remove(job).apply {
                job.cancel()
            }
        } else {
            true
        }
        return remove
    }

    /**
     * 移除任务
     */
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

    /**
     * 清空任务
     */
    fun clear() {
        queue.clear()
    }

    fun cancel(): Boolean {
        concurrentExecutor.shutdown()
        executeThread?.interrupt()

        return true
    }

}
