/*
 * Runs one Operator over one input and lets other threads pause it. run starts a TimeoutMonitor
 * and passes canSuspend to the operator as its checkpoint. suspend only raises a flag, so the
 * worker blocks at its next checkpoint until resume clears the flag and signals. Whatever the
 * outcome, run then deletes the job's table row and reports onFinish.
 */
package com.baidu.netdisk.compute.job

import android.content.Context
import com.baidu.netdisk.compute.operator.Operator
import com.baidu.netdisk.compute.operator.OperatorScheduler
import com.baidu.netdisk.compute.stats.IScheduleJobMonitor
import com.torsavio.autodata.Column
import com.torsavio.kotlin.database.extension.delete
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.i
import com.torsavio.kotlin.extension.w
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

@Tag("Job")
class ComputeJob(private val context: Context,
          @Column("operator_id") val operatorId: String,
          @Column("input_id") val inputId: Long,
          @Column("name") val name: String,
          @Column("priority") val priority: Int,
          val power: OperatorScheduler,
          @Column(defaultValue = "0", value = "singleton") val singleton: Boolean = false,
          @Column(defaultValue = "0", value = "network_require") val networkRequire: Int = 0,
          @Column(defaultValue = "0", value = "temperature_type") val temperatureType: Int = 0,
          @Column(defaultValue = "(STRFTIME('%s','now'))", value = "create_time") val createTime: Long = System.currentTimeMillis()
) {

    private var currentId: Int? = null // 执行当前任务的掌心id

    private val lock = ReentrantLock()
    private val resumeCondition = lock.newCondition()
    /**
     * Written from any thread by suspend and resume; the worker reads it only in canSuspend, under
     * lock.
     */
    private val isSuspend = AtomicBoolean(false)

    private lateinit var timeoutMonitor: TimeoutMonitor // 执行当前任务的掌心线程的心跳检测


    fun run(id: Int, opt: Operator, monitor: IScheduleJobMonitor?) {
        i("$id run")
        monitor?.onBegin()
        currentId = id
        try {
            timeoutMonitor = TimeoutMonitor(opt.getEndTime()).apply { start() }
            // Checkpoint before execute, so a job suspended before starting waits here.
            canSuspend(id)
            opt.execute(id, inputId, context, ::canSuspend)
        } catch (e: InterruptedException) {
            w(e)
        } catch (e: Exception) {
            w(e)
            opt.reportError(inputId, context, e)
            monitor?.onError()
        } finally {
            timeoutMonitor.end()
            finish()
            monitor?.onFinish()
        }
    }

    /**
     * While suspended, it starts the heartbeat timer and awaits, releasing lock until resume
     * signals; the loop rechecks the flag after every wakeup.
     */
    private fun canSuspend(id: Int?) {
        lock.withLock {
            while (isSuspend.get()) {
                // 当前任务被暂停
                i("$id suspend")
                timeoutMonitor.pause()
                resumeCondition.await()
            }
        }
    }

    /**
     * compareAndSet makes repeat calls no-ops; the worker is not interrupted and stops only at its
     * next canSuspend.
     */
    fun suspend() {
        if (isSuspend.compareAndSet(false, true)) {
            i("$currentId suspend")
        }
    }

    fun resume() {
        // The flag is cleared before signalling under lock, so the woken worker sees false and
        // leaves its loop; the heartbeat timer is then cancelled.
        if (isSuspend.compareAndSet(true, false)) {
            i("$currentId resume")
            lock.withLock {
                resumeCondition.signalAll()
            }
            if (::timeoutMonitor.isInitialized) timeoutMonitor.resume()
        }
    }


    private fun finish() {
        i("$currentId finish $inputId", "inputId")
        JobContract.NETDISKS.delete(context).where("${JobContract.OPERATOR_ID}=? AND ${JobContract.INPUT_ID}=?").values(operatorId, inputId)
    }

    override fun toString(): String {
        return "Job(name='$name', priority=$priority, inputId=$inputId, operatorId='$operatorId')"
    }


}
