/*
 * A background scheduler thread sleeps until schedule() hands it input ids. For each id it then
 * either resumes the running job with that input or loads a new job from the job table and runs it
 * on a fixed worker pool. pendingInputIds is shared under the instance monitor, while isSuspend
 * plus the lock condition park the thread between rounds. startScheduling must run once, before
 * schedule or stop, because it sets the operator that the pool size and queries read. Finished
 * jobs leave the queue, delete their input and bump finishedCount, and schedule timings and memory
 * averages are written through the content resolver.
 */
package com.baidu.netdisk.compute.job

import android.content.Context
import android.os.Process
import android.os.SystemClock
import com.baidu.netdisk.compute.monitor.model.MemoryReader
import com.baidu.netdisk.compute.operator.Operator
import com.baidu.netdisk.compute.stats.IScheduleJobMonitor
import com.baidu.netdisk.compute.stats.ThreadSchedulerStatsContract
import com.torsavio.kotlin.database.extension.select
import com.torsavio.kotlin.database.extension.toOne
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.invoke
import com.torsavio.kotlin.extension.w
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * schedules the jobs of an operator's pending inputs on a worker pool
 */
@Tag("JobScheduler")
class JobRunner(private val context: Context, private val inputEditor: IInputEditor, private val scheduleJobMonitor: () -> IScheduleJobMonitor) {

    /**
     * Assigned only in startScheduling; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var operator: Operator
    private val lock = ReentrantLock()
    private val resumeCondition = lock.newCondition()

    /**
     * if condition is not ready , send thread suspend
     */
    private val isSuspend = AtomicBoolean(false)
    /**
     * Checked by the loop and by dispatchJob so that no new work starts once stop() has run.
     */
    private val stopped = AtomicBoolean(false)
    private val isRunning = AtomicBoolean(false)

    /**
     * thread pool sized by the parallelism the operator allows
     */
    private val executorLazy = lazy { Executors.newFixedThreadPool(operator.power(0L).denominator) }

    /**
     * A single Thread object, so startScheduling can start it only once per JobRunner.
     */
    private val schedulerThread = Thread {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        isRunning.set(true)
        try {
            runLoop()
        } catch (e: Exception) {
            e.w()
            // With logging on, the exception is rethrown and ends the thread; the finally block
            // still clears isRunning.
            if (Logger.enable) throw e
        } finally {
            isRunning.set(false)
        }
    }

    /**
     * A concurrent queue because pool workers remove jobs while the scheduler thread adds and
     * scans them.
     */
    private val runningJobs = LinkedBlockingQueue<ComputeJob>()

    private var startTime: Long? = null

    private val scheduleCosts = mutableListOf<Long>()
    private val memoryRecords = mutableListOf<Long>()
    private val resourceMonitor = MemoryReader(context)

    /**
     * Guarded by synchronized(this); null means no ids are waiting for the next round.
     */
    private var pendingInputIds: LongArray? = null
    var finishedCount = AtomicInteger(0)

    private fun runLoop() {
        // Counts new jobs across all rounds and is passed to each job as its run index.
        var i = 0
        while (!stopped.get()) {
            if (Thread.currentThread().isInterrupted) break

            if (isSuspend.get())
                lock.withLock {
                    try {
                        // The while guards against spurious wakeups; only schedule() clears the
                        // flag and signals.
                        while (isSuspend.get()) {
                            resumeCondition.await()
                        }
                    } catch (e: InterruptedException) {
                        e.w()
                        // Restores the interrupt flag before leaving the loop.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            if (stopped.get()) break
            if (Thread.currentThread().isInterrupted) break
            val scheduleStartTime = System.currentTimeMillis()
            try {
                synchronized(this) {
                    val input = pendingInputIds
                    if (Logger.enable) {
                        input?.joinToString().d("input")
                        runningJobs.joinToString { it.inputId.toString() }.d("runningJobs")
                    }
                    if (input != null) {
                        // Cleared while the monitor is held, so ids merged by schedule() after
                        // this point form the next batch.
                        pendingInputIds = null
                        input.forEach {
                            val job = runningJobs.find { job ->
                                job.inputId == it
                            }
                            // An id whose job is already queued is resumed rather than loaded
                            // again.
                            if (job != null) {
                                job.resume()
                            } else {
                                i++
                                findJobByInputId(it.d("new job"))?.let { newJob ->
                                    dispatchJob(i, newJob)
                                }


                            }
                        }

                        scheduleCosts.add(System.currentTimeMillis() - scheduleStartTime)
                        memoryRecords.add(resourceMonitor.getAvailableMemory())
                        // Statistics go out after every third recorded round, e.g. after 3, 6 and
                        // 9.
                        if (scheduleCosts.size % 3 == 0) {
                            reportStatistics()
                        }
                    }
                    // A schedule() call made during the round blocks on the monitor and clears
                    // this flag afterwards, so its ids are handled without waiting.
                    if (!stopped.get())
                        isSuspend.set(true)
                }
            } catch (e: InterruptedException) {
                e.w()
                break
            }

        }
    }

    /**
     * When stopped, the job is not run; otherwise it is submitted and added to runningJobs at most
     * once.
     */
    private fun dispatchJob(i: Int, job: ComputeJob) {
        if (stopped.get()) {
            runningJobs.remove(job)
            return
        }
        executeJobAsync(i, job)
        if (!runningJobs.contains(job)) {
            runningJobs.add(job)
        }
    }

    private fun executeJobAsync(i: Int, job: ComputeJob) {
        getExecutor().execute {
            finishJob(i, job)
        }
    }

    private fun finishJob(i: Int, job: ComputeJob) {
        // Runs on a pool thread; the job stays in runningJobs for another second after run
        // returns.
        job.run(i, operator, scheduleJobMonitor.invoke())
        "finish".d()
        SystemClock.sleep(1_000)
        runningJobs.remove(job)
        try {
            // A failed delete is only logged unless logging is enabled, in which case it
            // propagates and finishedCount is not incremented.
            inputEditor.delete(job.inputId)
        } catch (e: Exception) {
            e.w()
            if (Logger.enable) throw e
        }
        finishedCount.andIncrement
    }

    // suspends every running job and returns how many there were
    fun countSuspendedJobs() = runningJobs.asSequence().onEach { it.suspend() }.count().d("suspend count")


    /**
     * Maps a snapshot of the queue, reporting each job's power denominator.
     */
    fun runningJob(): List<JobInAIDL> = runningJobs.map { JobInAIDL(it.operatorId, it.inputId, it.singleton, it.getPower().denominator) }.d("runningJob")


    /**
     * Merges new ids into the pending batch, skipping ones already pending: pending [1,2] plus
     * [2,3] gives [1,2,3]. Repeats inside the new array itself are kept, so [3,3] gives [1,2,3,3].
     */
    fun schedule(inputId: LongArray? = null) {
        if (inputId != null) {
            synchronized(this) {
                if (pendingInputIds == null) {
                    pendingInputIds = inputId
                } else {
                    pendingInputIds = pendingInputIds!! + inputId
                            .filterNot { pendingInputIds!!.contains(it) }
                            .toLongArray()
                }
            }
        }

        // Always wakes the thread, even with no ids, which stop() relies on.
        isSuspend.set(false)
        lock.withLock {
            resumeCondition.signal()
        }
    }

    fun startScheduling(operator: Operator, startTime: Long?) {
        this.operator = operator
        stopped.set(false)
        schedulerThread.start()
        this.startTime = startTime
    }


    /**
     * Wakes a parked loop so it sees stopped and exits, then shuts the pool, which lets already
     * submitted jobs finish.
     */
    fun stop() {
        stopped.set(true)
        if (isSuspend.get())
            schedule()
        getExecutor().shutdown()
        startTime?.let {
            Thread {
                // Takes the monitor so the report does not interleave with a scheduling round.
                synchronized(this@JobRunner) {
                    reportStatistics()
                }
            }.start()
        }
    }

    /**
     * Does nothing without a startTime or a recorded round; otherwise averages, e.g. costs
     * [10,20,30] report 20.
     */
    private fun reportStatistics() = startTime?.let { start ->
        if (scheduleCosts.isNotEmpty()) {
            "统计".d()
            context.contentResolver {
                ThreadSchedulerStatsContract.SCHEDULERS_THREADS + {
                    ThreadSchedulerStatsContract.ID - operator.id()
                    ThreadSchedulerStatsContract.START_TIME - start
                    ThreadSchedulerStatsContract.SCHEDULE_COST_TIME - try {
                        if (scheduleCosts.isNotEmpty())
                            scheduleCosts.average().toLong()
                        else 0L
                    } catch (e: Exception) {
                        0L
                    }
                    ThreadSchedulerStatsContract.AVAILABLE_MEMORY - try {
                        if (memoryRecords.isNotEmpty())
                            memoryRecords.average().toLong()
                        else 0L
                    } catch (e: Exception) {
                        0L
                    }
                }
            }
        }
    }


    /**
     * Looks up the single row for this operator and input; on error it returns null, or rethrows
     * when logging is enabled.
     */
    private fun findJobByInputId(inputId: Long): ComputeJob? = try {
        JobContract.NETDISKS
                .select()
                .singleWhere(JobContract.operatorIdColumn + '=' + operator.id() + " AND " + JobContract.inputIdColumn + " =" + inputId)
                .toOne(context) { it.toJob(context) }
    } catch (e: Exception) {
        e.w()
        if (Logger.enable) throw e
        null
    }

    /**
     * The first call creates the pool, sized by the denominator of operator.power(0L).
     */
    private fun getExecutor() = executorLazy.value

}
