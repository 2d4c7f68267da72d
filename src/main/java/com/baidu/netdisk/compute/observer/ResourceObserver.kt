/*
 * Receives a numeric value from an observed source and turns it into job control for a set of
 * operator processes. Each check first drops operators that are offline or fail to answer and
 * collects their running jobs. While isSuspend is true it posts suspendAll to every operator on
 * the handler. Otherwise it posts a job search that schedules the jobs it finds and then writes
 * statistics through the content resolver. The suspend and resume counts and the search durations
 * persist across calls and feed those statistics.
 */
package com.baidu.netdisk.compute.observer

import android.content.Context
import android.os.Handler
import android.os.RemoteException
import androidx.lifecycle.Observer
import com.baidu.netdisk.compute.OperatorProcess
import com.baidu.netdisk.compute.job.JobContract
import com.baidu.netdisk.compute.job.JobCounters
import com.baidu.netdisk.compute.job.JobInAIDL
import com.baidu.netdisk.compute.job.finder.JobFinder
import com.baidu.netdisk.compute.operator.OperatorManager
import com.baidu.netdisk.compute.operator.OperatorScheduler
import com.baidu.netdisk.compute.stats.ProcessSchedulerStatsContract
import com.torsavio.kotlin.database.extension.count
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.invoke
import com.torsavio.kotlin.extension.w

/**
 * 每次更新生成新任务的默认基准，当数值超过该值才会生产新任务。
 */
private const val SIZE_THRESHOLD = 100 * 1024

/**
 * 监听资源的变化，通知Operator数据
 */
@Tag("ResourceObserver")
class ResourceObserver(
        private val context: Context,
        private val handler: Handler,
        private val operators : MutableCollection<OperatorProcess>,
        private val startTime : Long ) : Observer<Any> {

    /**
     * When false, suspend and resume transitions are not counted, and findJob skips the search
     * while any job is running.
     */
    var hasTemperatureThreshold: Boolean = false
    private var suspendCount = 0
    private var resumeCount = 0
    var isSuspend: Boolean = false
    /**
     * Holds isSuspend as seen at the previous check, so each transition is counted once.
     */
    private var previousSuspend = isSuspend
    /**
     * Gets one entry per search that returns a result and is never cleared here, so the reported
     * cost is a lifetime average.
     */
    private val findJobCosts = ArrayList<Long>()


    /**
     * The value must be a Number; null or any other type makes the cast throw.
     */
    override fun onChanged(data: Any?) = checkResourceUsage((data as Number).toLong())

    /**
     * 只允许在一个线程里调用这个函数，否则会导致runningJobs内容出错
     */
    @Synchronized
    fun checkResourceUsage(sum: Long) {

        //首先去掉离线的operator
        if(d(operators.isEmpty(), "operators is empty")) return
        // An operator whose isOnline returns false is unregistered and removed; one that throws
        // RemoteException is removed without being unregistered.
        d(operators.removeAll {
            //isOnline 有可能抛异常的
            val online = try{
                val online = it.isOnline()
                if(!online) {
                    d("unregister ${it.operatorId()}")
                    OperatorManager.unregisterOperators(arrayOf(it.operatorId()))
                }
                online
            }catch (e: RemoteException) {
                w(e)
                false
            }

            !online
        }, "after remove offline")

        // Removing offline operators may have emptied the collection.
        if (operators.isEmpty()) return


        // For example, previousSuspend false and isSuspend true counts one suspend; the next check
        // sees both true and counts nothing.
        if (hasTemperatureThreshold && !previousSuspend && isSuspend) suspendCount++  //由非暂停切换到暂停
        if (hasTemperatureThreshold && previousSuspend && !isSuspend) resumeCount++  //由暂停切换到非暂停
        previousSuspend = isSuspend

        // Running jobs are collected before anything is posted, so the later search works on this
        // snapshot; an operator that throws adds no jobs.
        val runningJobs = ArrayList<JobInAIDL>()
        operators.forEach {
            val tmp = try {
                it.runningJob()
            } catch (e: RemoteException) {
                w(e)
                emptyList<JobInAIDL>()
            }
            runningJobs.addAll(tmp)

        }


        //暂停所有任务
        if (isSuspend) {
            d("系统资源耗尽，停止全部任务")
            // With nothing running there is nothing to suspend, so no work is posted.
            if (runningJobs.isEmpty()) return
            operators.forEach {
                handler.post {
                    try {
                        it.suspendAll()
                    }catch (e: RemoteException) {
                        w(e)
                    }
                }
            }
        } else {
            // The search runs later on the handler's thread, outside this synchronized method.
            handler.post {
                //寻找新的任务
                findJob(sum, runningJobs)
            }
        }
    }

    private fun findJob(l: Long, list: List<JobInAIDL>) {
        // Without a temperature threshold the search is skipped while any job is running; with one
        // it always proceeds.
        if(!d(hasTemperatureThreshold, "hasTemperatureThreshold") && d(list.isNotEmpty(),"runningJobs.isNotEmpty")) return
        // The sum must exceed 102400 (100 * 1024): 102400 does nothing, 102401 searches.
        if(l > SIZE_THRESHOLD) {
            val findTimeCost = System.currentTimeMillis()
            //获取全部新任务
            JobFinder.findJobsToSchedule(
                    OperatorScheduler.createJobsScheduler(),
                    context,
                    list,
                    hasTemperatureThreshold,
                    operators)?.let {
                        // The duration is recorded only when the finder returns a non-null result.
                        val cost =  System.currentTimeMillis() - findTimeCost
                        findJobCosts.add(cost)
                     it
                    }?.let {
                        it.scheduleOperators(operators)
                        reportStatistics()
                    }
        }
    }

    /**
     * 统计当前的统计数据，并写入数据库
     */
    fun reportStatistics() {
         d("统计")
        val cost = try {
            findJobCosts.let {
                // Returns from reportStatistics itself, because let is inline, so nothing is
                // written before any search has been timed.
                if(it.isEmpty()) return
                it
            }.average().toLong()
        } catch (e: Exception) {
            w(e)
            // When Logger.enable is set, the exception is rethrown instead of being swallowed.
            if(Logger.enable) throw e
            return
        }
        val remainJobsCount = try {
            JobContract.NETDISKS.count(context)
        }catch (e: Exception) {
            w(e)
            if(Logger.enable) throw e
            return
        }
        val newJobsCount = JobCounters.getOnlyReadCounter().get()
        // The empty check keeps reduce from throwing on an empty sequence; an operator that throws
        // counts as 0.
        val finishJobsCount = if(operators.isEmpty()) 0 else {
            d(operators.asSequence().map {
                try {
                    it.finishedJobNumber()
                }catch (e: RemoteException) {
                    w(e)
                    0
                }
            }.reduce { t, u -> t + u }, "finishJobsCount")
        }

        // A row is inserted only when at least one of the three counts is nonzero.
        if(newJobsCount != 0 || remainJobsCount != 0 || finishJobsCount != 0) {

            context.contentResolver {
                ProcessSchedulerStatsContract.SCHEDULERS_PROCESSES + {
                    ProcessSchedulerStatsContract.START_TIME - startTime
                    ProcessSchedulerStatsContract.SUSPEND_COUNT - suspendCount
                    ProcessSchedulerStatsContract.RESUME_COUNT - resumeCount
                    ProcessSchedulerStatsContract.FIND_JOB_TIME_COST - cost
                    ProcessSchedulerStatsContract.JOB_COUNT - newJobsCount
                    ProcessSchedulerStatsContract.REMAIN_JOB_COUNT - remainJobsCount
                    ProcessSchedulerStatsContract.FINISH_JOB_COUNT - finishJobsCount
                }
            }
        }

    }

}
