/*
 * Runs the jobs that schedule chose on the operator processes that own them. scheduleOperators
 * keeps only the processes whose id appears among the jobs. For each, it gathers the inputIds of
 * its jobs into a LongArray and passes them to execute. The terminal count() drives the lazy
 * sequence, and its value is only logged.
 */
package com.baidu.netdisk.compute.job.finder

import android.os.RemoteException
import com.baidu.netdisk.compute.OperatorProcess
import com.baidu.netdisk.compute.job.JobInAIDL
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.w

@Tag("JobsToSchedule")
internal data class JobsToSchedule(
    private val jobs: List<JobInAIDL>,
    private val execute: (OperatorProcess, LongArray) -> Unit
) {
    fun scheduleOperators(operators: Collection<OperatorProcess>) {
        if (operators.isEmpty()) {
            return
        }
        val operatorIds = jobs.map(JobInAIDL::operatorId)
        operators
            .asSequence()
            .filter { process: OperatorProcess ->
                try {
                    // A process whose id call throws is logged and dropped.
                    operatorIds.contains(process.operatorId())
                } catch (exception: RemoteException) {
                    w(exception)
                    false
                }
            }
            .onEach { process: OperatorProcess ->

                val filteredJobs = jobs.filter { job: JobInAIDL ->
                    try {
                        // operatorId() is called again for each job, so a failure here excludes
                        // only that job from this process's array.
                        job.operatorId == process.operatorId()
                    } catch (exception: RemoteException) {
                        w(exception)
                        false
                    }
                }.map(JobInAIDL::inputId).toLongArray()

                try {
                    // A RemoteException from one process is logged, so the remaining processes are
                    // still run.
                    execute(process, d(filteredJobs, "inputIds to schedule"))
                } catch (exception: RemoteException) {
                    w(exception)
                }
            }
            .count()
            .run { d(this, "operators schedule count") }
    }
}
