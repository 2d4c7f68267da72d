/*
 * Hosts one Operator in a bound Android service and hands the binding process an OperatorProcess
 * binder for it. On bind, createBinder reads the logging flag and start time from the Intent,
 * starts a JobRunner for the operator and returns a stub whose job calls go through the jobRunner
 * field. Monitors given to the runner record each job's duration in costTimes and count errors,
 * and every third completion calls reportStats, which sends cumulative averages, live time and the
 * error count through the content resolver. Unbinding stops the runner.
 */
package com.baidu.netdisk.compute.operator.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.baidu.netdisk.compute.OperatorProcess
import com.baidu.netdisk.compute.job.IInputEditor
import com.baidu.netdisk.compute.job.JobInAIDL
import com.baidu.netdisk.compute.job.JobRunner
import com.baidu.netdisk.compute.operator.Operator
import com.baidu.netdisk.compute.stats.IScheduleJobMonitor
import com.baidu.netdisk.compute.stats.OperatorStatsContract.ERROR_COUNT
import com.baidu.netdisk.compute.stats.OperatorStatsContract.EXECUTE_COST_TIME
import com.baidu.netdisk.compute.stats.OperatorStatsContract.ID
import com.baidu.netdisk.compute.stats.OperatorStatsContract.LIVE_TIME
import com.baidu.netdisk.compute.stats.OperatorStatsContract.N
import com.baidu.netdisk.compute.stats.OperatorStatsContract.OPERATORS
import com.baidu.netdisk.compute.stats.OperatorStatsContract.START_COUNT
import com.baidu.netdisk.compute.stats.OperatorStatsContract.START_TIME
import com.baidu.netdisk.compute.stats.OperatorStatsContract.VERSION
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.invoke
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

@Tag("OperatorService")
@Suppress("PrivatePropertyName")
abstract class OperatorService : Service(), IInputEditor {

    /**
     * Subclasses supply the operator to host; returning null makes createBinder return no binder.
     */
    protected abstract fun getOperator(): Operator?

    /** 出错的任务数 */
    private var finishedCount = AtomicInteger(0)

    /**
     * operatorId and version are copied from the operator in createBinder; reportStats writes
     * nothing while operatorId is null.
     */
    private var operatorId: String? = null
    private var version: Int? = null

    /** 任务执行的时间 */
    private val costTimes = Collections.synchronizedList(mutableListOf<Long>())
    /** 启动时间 */
    private var startTime: Long? = null

    /**
     * Assigned only after start has been called on the runner; the stub reads this field, so its
     * calls fall back to 0 or an empty list while it is null.
     */
    private var jobRunner: JobRunner? = null

    override fun onBind(intent: Intent?): IBinder? {
        return createBinder(intent)
    }

    /**
     * Each call builds a new monitor with its own beginTime, and a second onBegin before
     * onComplete overwrites the first timestamp; every instance shares costTimes and
     * finishedCount.
     */
    private fun getScheduleJobMonitor(): IScheduleJobMonitor = object : IScheduleJobMonitor {

            private var beginTime: Long? = null

            override fun onBegin() {
                beginTime = System.currentTimeMillis()
            }

            override fun onComplete() {
                val endTime = System.currentTimeMillis()
                costTimes.add(endTime - (beginTime ?: 0))
                // Reports go out at list sizes 3, 6, 9 and so on; the list is never cleared, so
                // each report averages every job recorded so far, e.g. costs 100, 200, 300 give
                // 200 with n = 3.
                if (costTimes.size % 3 == 0) {
                    reportStats()
                }
            }

            override fun onError() {
                // Errors are counted here but not timed, and this count is reported as
                // ERROR_COUNT.
                finishedCount.getAndIncrement()
            }
        }

    open fun createBinder(intent: Intent?): Binder? {
        if (intent != null) {
            Logger.enable = intent.getBooleanExtra(KEY_LOG_ENABLE, false)
            startTime = intent.getLongExtra(KEY_START_TIME, 0L) d "startTime"
            // A missing extra reads as 0 and becomes null here, and with no start time reportStats
            // never writes anything.
            if (startTime == 0L) {
                startTime = null
            }

            "onBind $this".d()
            val operator = getOperator()
            if (operator != null) {
                this.operatorId = operator.id()
                this.version = operator.version()

                // The function reference lets the runner obtain monitors as it needs them, each
                // tied to this service's shared counters.
                val jobRunner = JobRunner(applicationContext, this, ::getScheduleJobMonitor)
                jobRunner.start(operator, this.startTime)

                this.jobRunner = jobRunner

                return object : OperatorProcess.Stub() {
                    override fun isOnline(): Boolean {
                        return operator.isOnline()
                    }

                    override fun suspendAll() {
                        this@OperatorService.jobRunner?.suspendAll()
                    }

                    override fun finishedJobNumber(): Int {
                        return this@OperatorService.jobRunner?.finishedCounter()?.get() ?: 0
                    }

                    override fun runningJob(): List<JobInAIDL> {
                        return this@OperatorService.jobRunner?.runningJob() ?: emptyList()
                    }

                    override fun operatorId(): String {
                        return operator.id()
                    }

                    override fun pid(): Int {
                        return android.os.Process.myPid()
                    }

                    override fun schedule(inputId: LongArray) {
                        this@OperatorService.jobRunner?.schedule(inputId)
                    }
                }
            }
        }
        return null
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Stops the job runner before the superclass handles the unbind.
        jobRunner?.stop()
        return super.onUnbind(intent)
    }

    /**
     * 保存统计信息
     */
    private fun reportStats() {
        "统计".d()
        val operatorId = this.operatorId.d()
        if (operatorId != null) {
            val endTime = System.currentTimeMillis()
            val startTime = this.startTime.d()

            if (startTime != null) {
                // Example: a start time of 1,000 and a report at 61,000 give a liveTime of 60,000
                // ms.
                val liveTime = endTime - startTime

                // An empty list returns without writing, while an exception from average records 0
                // as the cost.
                val costTime = try {
                    if (costTimes.isEmpty()) {
                        return
                    }
                    costTimes.average().toLong()
                } catch(e: Exception) {
                    0L
                }

                val n = costTimes.size

                @Suppress("NAME_SHADOWING")
                val startTime = this.startTime
                if (startTime != null) {
                    contentResolver {
                        OPERATORS + {
                            START_TIME - (startTime d "startTime")
                            ID - (operatorId d "id")
                            N - (n d "n")
                            EXECUTE_COST_TIME - (costTime d "executeCostTime")
                            LIVE_TIME - (liveTime d "liveTime")
                            // Every report writes START_COUNT as 1, however many reports this
                            // service has already made.
                            START_COUNT - (1 d "startCount")
                            ERROR_COUNT - (finishedCount.get() d "errorCount")
                            VERSION - (version d "version")
                        }
                    }
                }
            }
        }
    }
}
