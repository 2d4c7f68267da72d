/*
 * Runs one sampling session for the compute monitor. startWithConfig records the start time,
 * temperature config and stats listener, then starts a single-thread scheduler that runs a
 * MonitorThread every 3 seconds. Stopping shuts that scheduler down and writes a system stats row
 * through the content resolver, with the start time, the temperature-file name, the begin
 * temperature and the battery cost. stopAndListen also registers an observer on the job URI.
 * reportStats reads four stats tables and passes each record to the listener. startWithConfig must
 * run before a stop, or the stop has no start time and writes no row.
 */
package com.baidu.netdisk.compute.monitor

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.compute.TemperatureConfig
import com.baidu.netdisk.compute.job.JobContract
import com.baidu.netdisk.compute.monitor.model.AppProcesses
import com.baidu.netdisk.compute.monitor.model.CpuTemperatureReader
import com.baidu.netdisk.compute.monitor.model.DeviceStatus
import com.baidu.netdisk.compute.monitor.tracker.ProcessTracker
import com.baidu.netdisk.compute.monitor.tracker.SystemResourceTracker
import com.baidu.netdisk.compute.monitor.tracker.SystemTracker
import com.baidu.netdisk.compute.stats.IComputeStats
import com.baidu.netdisk.compute.stats.OperatorStatsContract
import com.baidu.netdisk.compute.stats.ProcessSchedulerStatsContract
import com.baidu.netdisk.compute.stats.SystemStatsContract
import com.baidu.netdisk.compute.stats.ThreadSchedulerStatsContract
import com.torsavio.kotlin.database.extension.select
import com.torsavio.kotlin.database.extension.toList
import com.torsavio.kotlin.extension.ContentResolverScope
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.invoke
import com.torsavio.kotlin.extension.w
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.random.Random

@Tag("Monitor")
object MonitorManager {

    /** 当前采样状态 */
    private var state = 0

    /**
     * state starts at 0, which is neither constant, so the stop guards let a stop go through even
     * if sampling was never started.
     */
    private const val STARTED = 1
    private const val STATE_STOPPED = 2

    val monitorLiveData = MutableLiveData<AppProcesses>()
    val systemLiveData = MutableLiveData<DeviceStatus>()
    val startTimeLiveData = MutableLiveData<Long>()

    /**
     * Recomputed through MonitorStateMapper whenever systemLiveData gets a new value and the
     * mapped LiveData has an active observer.
     */
    val batteryPairLiveData: LiveData<Pair<Boolean, Boolean>> = Transformations.map(systemLiveData, MonitorStateMapper)

    /**
     * Stays null until startWithConfig runs, and while it is null createScopeForStartTime writes
     * nothing and returns null.
     */
    private var startTime: Long? = null
    private var config = TemperatureConfig(0.0, 0.0, 0.0)
    var statsListener: IComputeStats? = null
    var cpuTemperatureSupplier: (() -> IntArray)? = null

    /** 执行定时任务的线程池 */
    private var executor: ScheduledExecutorService? = null
    private var sampleIndex = 0
    private val processTracker = ProcessTracker()
    private val threadTracker = SystemResourceTracker()
    private val operatorTracker = SystemTracker()
    private val handler = Handler(Looper.getMainLooper())
    private var reporting = false
    /**
     * Evaluated once, when the object is first initialized, and later written as the over-scale
     * flag, 1 or 0.
     */
    private var lowEndDevice = whitelist.contains(Build.MODEL ?: "")

    private var foreground: Boolean = false
    private var suspended: Boolean = false
    private var batteryTemperature: Double? = null
    /** 采样开始时电量 */
    private var batteryLevelStart: Float? = null
    /** 采样结束时电量 */
    private var batteryLevelEnd: Float? = null

    /**
     * 开始采样
     * @param startTime 开始时间
     * @param stats 统计上报实现
     */
    fun startWithConfig(
        context: Context,
        config: TemperatureConfig,
        startTime: Long,
        stats: IComputeStats? = null
    ) {
        // These fields are set before startSampling. A second call while the scheduler is running
        // updates them but does not restart the schedule, because startSampling returns early.
        MonitorManager.startTime = startTime
        MonitorManager.config = config
        statsListener = stats
        state = STARTED

        startSampling(context)
    }

    /**
     * Inserts one system stats row for the current session under the resolver scope and returns
     * that scope. It returns null when no start time has been set.
     */
    private fun Context.createScopeForStartTime(): ContentResolverScope? {
        val startTime = startTime ?: return null
        return contentResolver.invoke {
            // 写入系统相关的记录
            SystemStatsContract.systemUri + {
                SystemStatsContract.startTimeColumn - startTime
                SystemStatsContract.cpuTemperatureFileNameColumn - CpuTemperatureReader.temperatureFileName()
                // The begin-temperature column is filled from batteryTemperature and is left out
                // of the row when that value is null.
                batteryTemperature?.let {
                    SystemStatsContract.cpuBeginTemperatureColumn - it
                }
                SystemStatsContract.cpuTemperatureOverScaleColumn - if (lowEndDevice) 1 else 0
                // Battery cost is written only when not in the foreground and both levels are
                // known. For example, a start of 80.0 and an end of 72.5 store 7.5.
                if (foreground.not()) { // 电量消耗
                    val end = batteryLevelEnd
                    val start = batteryLevelStart
                    if (end != null && start != null) {
                        SystemStatsContract.batteryCostColumn - (start - end)
                    }
                }
            }
        }
    }

    /**
     * 开启采样调度线程，每 3 秒执行一次
     */
    private fun startSampling(context: Context) {
        // 已经在调度任务，不需要再次启动
        if (executor != null) { return }

        // The application context is used so the long-lived scheduled task does not keep a
        // shorter-lived context reachable.
        val appContext = context.applicationContext ?: context

        // 设置周期性调度任务
        executor = Executors.newSingleThreadScheduledExecutor().apply {
            // With a fixed delay, the first run starts at once and each later run starts 3 seconds
            // after the previous one finishes. A slow run therefore pushes the next run back
            // instead of overlapping it.
            scheduleWithFixedDelay(
                MonitorThread("MonitorThread-${randomDelay()}", this@MonitorManager, appContext),
                0, 3, TimeUnit.SECONDS
            )
        }
    }

    /**
     * 上报尚未上报的统计记录
     */
    private fun reportStats(context: Context) {
        // Without a listener, no table is queried at all.
        val listener = statsListener ?: return

        // Each table is read the same way: select the columns, filter with ZeroConditionBuilder on
        // its reported flag and start time, then map the rows. A null list is skipped by the
        // safe-call forEach.
        val operatorRecords = OperatorStatsContract.operatorsUri.select(
                OperatorStatsContract.idColumn,
                OperatorStatsContract.startTimeColumn,
                OperatorStatsContract.nColumn,
                OperatorStatsContract.executeCostTimeColumn,
                OperatorStatsContract.liveTimeColumn,
                OperatorStatsContract.startCountColumn,
                OperatorStatsContract.errorCountColumn,
                OperatorStatsContract.versionColumn
        ).singleWhere(
                ZeroConditionBuilder(OperatorStatsContract.isReportedColumn, OperatorStatsContract.startTimeColumn)
        ).toList(context, OperatorStatsMapper)

        // Records are reported in a fixed order: operators, then processes, then threads, then
        // system.
        operatorRecords?.forEach { it.report(context, listener) }

        val processRecords = ProcessSchedulerStatsContract.processesUri.select(
                ProcessSchedulerStatsContract.startTimeColumn,
                ProcessSchedulerStatsContract.suspendCountColumn,
                ProcessSchedulerStatsContract.resumeCountColumn,
                ProcessSchedulerStatsContract.jobCountColumn,
                ProcessSchedulerStatsContract.finishJobCountColumn,
                ProcessSchedulerStatsContract.remainJobCountColumn,
                ProcessSchedulerStatsContract.findJobTimeCostColumn
        ).singleWhere(
                ZeroConditionBuilder(ProcessSchedulerStatsContract.isReportedColumn, ProcessSchedulerStatsContract.startTimeColumn)
        ).toList(context, ProcessSchedulerStatsMapper)

        processRecords?.forEach { it.report(context, listener) }

        val threadRecords = ThreadSchedulerStatsContract.threadsUri.select(
                ThreadSchedulerStatsContract.idColumn,
                ThreadSchedulerStatsContract.startTimeColumn,
                ThreadSchedulerStatsContract.scheduleCostTimeColumn,
                ThreadSchedulerStatsContract.availableMemoryColumn
        ).singleWhere(
                ZeroConditionBuilder(ThreadSchedulerStatsContract.isReportedColumn, ThreadSchedulerStatsContract.startTimeColumn)
        ).toList(context, ThreadSchedulerStatsMapper)

        threadRecords?.forEach { it.report(context, listener) }

        // system 统计上报
        val systemRecords = SystemStatsContract.systemUri.select(
                SystemStatsContract.startTimeColumn,
                SystemStatsContract.cpuTemperatureFileNameColumn,
                SystemStatsContract.cpuBeginTemperatureColumn,
                SystemStatsContract.gpuTemperatureFileNameColumn,
                SystemStatsContract.gpuBeginTemperatureColumn,
                SystemStatsContract.batteryCostColumn,
                SystemStatsContract.cpuTemperatureOverScaleColumn
        ).singleWhere(
                ZeroConditionBuilder(SystemStatsContract.isReportedColumn, SystemStatsContract.startTimeColumn)
        ).toList(context, SystemStatsMapper)

        systemRecords?.forEach { it.report(context, listener) }
    }

    /** 线程名的随机后缀 */
    private fun randomDelay(): Int {
        // A new Random is seeded with the current milliseconds on each call, and the result is in
        // the range 0 to 99.
        return Random(System.currentTimeMillis()).nextInt(100)
    }

    private var enabled = true

    fun post(context: Context) {
        // MonitorStartRunnable runs later on the main thread, because the handler is bound to the
        // main looper.
        handler.post(MonitorStartRunnable(context))
    }

    /**
     * 停止采样
     */
    fun startListening(context: Context) {
        // Sets the stopped state and stops sampling, but unlike stopAndListen it registers no job
        // observer.
        if (state == STATE_STOPPED) { return }

        state = STATE_STOPPED
        stopSampling(context)
    }

    /**
     * 停止采样并注册任务变化监听
     */
    private fun stopAndListen(context: Context) {
        // Only startWithConfig sets state back to STARTED. Repeated calls in the same stopped
        // period therefore return here and do not register a second observer.
        if (state == STATE_STOPPED) { return }

        state = STATE_STOPPED
        stopSampling(context)

        "挂上新任务的监听".d()
        registerJobObserver(context)
    }

    private fun stopSampling(context: Context) {
        try {
            // This return leaves the whole function, so the system row at the end is not written
            // when the executor is already shut down.
            if (executor?.isShutdown == true) { return }

            "暂停监控".d()

            // shutdown does not interrupt a run that is already in progress.
            executor?.shutdown()
            // Clearing the field lets a later startSampling build a fresh scheduler, since
            // startSampling returns early while one is still held.
            executor = null
        } catch (exception: Exception) {
            exception.w()
            // When logging is enabled the exception is rethrown, and the system row below is
            // skipped.
            if (Logger.enable) { throw exception }
        }

        // This also runs when no executor existed, so a stop without a running scheduler still
        // writes a row if a start time is set.
        context.createScopeForStartTime()
    }

    private var ready = true

    private fun registerJobObserver(context: Context) {
        val newContext = context.applicationContext ?: context
        // Passing false means changes to URIs below the job URI do not trigger this observer. The
        // handler is passed as well, and a handler given to an observer receives its change
        // callbacks.
        newContext.contentResolver.registerContentObserver(JobContract.contentUri, false, TaskChangeObserver(this, newContext, handler))
    }
}
