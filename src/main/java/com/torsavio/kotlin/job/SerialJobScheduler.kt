/*
 * Runs jobs one at a time, in arrival order, on a single background thread over a SerialJobQueue
 * built without a semaphore, so the queue never pauses to hand off.
 */
package com.torsavio.kotlin.job

class SerialJobScheduler {

    private var queue: SerialJobQueue = SerialJobQueue()

    private val scheduleThread: Thread = Thread(object : Runnable {
        override fun run() {
            queue.execute()
        }
    })

    fun add(job: Job?) {
        if (job != null) {
            queue.add(job)
        }
    }

    fun remove(job: Job?) {
        if (job != null) {
            queue.remove(job)
        }
    }

    fun remove(jobName: String?) {
        if (jobName != null) {
            queue.remove(jobName)
        }
    }

    fun clear() {
        queue.clear()
    }

    fun start() {
        // A Thread can start only once, so a second start call throws IllegalThreadStateException.
        scheduleThread.start()
    }

    fun stop() {
        // A thread blocked in take() on an empty queue is woken and ends.
        queue.cancel()
    }
}
