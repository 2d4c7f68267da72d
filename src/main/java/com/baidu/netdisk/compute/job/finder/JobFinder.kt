/*
 * Picks which stored jobs to start next for a set of operator processes, within a power budget
 * held by the receiving OperatorScheduler. schedule builds an OR selection over the operators' ids
 * and queries job rows newest first. It fetches only one row unless scheduling in parallel. It
 * subtracts the cost of the running jobs from the receiver and passes the cursor and the remaining
 * budget to findJobs. findJobs makes one greedy pass over the rows and wraps the chosen jobs in
 * JobsToSchedule with OperatorProcess::schedule as the action.
 */
package com.baidu.netdisk.compute.job.finder

import android.content.Context
import android.database.Cursor
import android.os.RemoteException
import com.baidu.netdisk.compute.OperatorProcess
import com.baidu.netdisk.compute.job.JobContract
import com.baidu.netdisk.compute.job.JobCursors
import com.baidu.netdisk.compute.job.JobInAIDL
import com.baidu.netdisk.compute.monitor.MonitorManager
import com.baidu.netdisk.compute.monitor.model.DeviceStatus
import com.baidu.netdisk.compute.operator.OperatorScheduler
import com.torsavio.kotlin.database.extension.select
import com.torsavio.kotlin.database.extension.toCursor
import com.torsavio.kotlin.extension.d

/**
 * Fixed cost used in place of the denominator for any singleton job, both when summing running
 * jobs and when testing or charging cursor rows.
 */
private val singletonPower = DeviceStatus.powerOf(8)

internal fun OperatorScheduler.schedule(
    context: Context, runningJobs: List<JobInAIDL>, scheduleParallel: Boolean,
    operators: Collection<OperatorProcess>
): JobsToSchedule? {
    // An empty operator set would give an empty selection, so it returns null before querying;
    // callers treat null as nothing to schedule.
    if (operators.isEmpty()) {
        return null
    }
    d(runningJobs.size, "runningJobs.size")
    // Two operators give OPERATOR_ID='a' OR OPERATOR_ID='b', with the ids written into the text as
    // quoted literals.
    val selection = operators.joinToString(
        separator = " OR ",
        transform = { JobContract.OPERATOR_ID.toString() + "='" + safeOperatorId(it) + "'" }
    )

    // If toCursor yields null, the safe call makes schedule return null as well.
    return JobContract.NETDISKS.select(
        JobContract.INPUT_ID,
        JobContract.OPERATOR_ID,
        JobContract.DENOMINATOR,
        JobContract.SINGLETON
    )
        .singleWhere(selection)
        .desc(JobContract.CREATE_TIME)
        .apply {
            // Without parallel scheduling, only the newest row is read and running jobs are not
            // charged, so that row is checked against the whole budget.
            if (!scheduleParallel) {
                limit(1)
            }
        }
        .toCursor(context)?.use { cursor ->
            val totalCount = d(cursor.count, "任务总数")

//          I) 该节点没有任何任务要调度，直接退出
            if (totalCount <= 0) {
                MonitorManager.onEmpty(context)
                return null
            } else {
//             II) 计算当前并发任务的功耗总和
                val currentNDenominator = if (runningJobs.isNotEmpty() && scheduleParallel) {
                    // reduce needs a non-empty sequence, which the isNotEmpty check guarantees;
                    // each job's cost is summed with the plus operator.
                    runningJobs.asSequence()
                        .map { job: JobInAIDL ->
                            if (job.singleton) {
                                OperatorScheduler(singletonPower)
                            } else {
                                OperatorScheduler(denominator = job.denominator)
                            }
                        }
                        .reduce { acc, next -> acc + next }
                } else {
                    OperatorScheduler.zero()
                }
                // This may be zero or negative, and findJobs then selects nothing.
                val remainNDenominator = this@schedule - currentNDenominator

                return JobsToSchedule(
                    jobs = findJobs(
                        cursor,
                        remainNDenominator,
                        runningJobs
                    ),
                    execute = OperatorProcess::schedule
                )
            }
        }
}


/**
 * If a process throws RemoteException, it is matched under id "0" instead of failing the whole
 * query.
 */
private fun safeOperatorId(process: OperatorProcess): String {
    return try {
        process.operatorId()
    } catch (exception: RemoteException) {
        "0"
    }
}

private fun findJobs(
    cursor: Cursor,
    remainN: OperatorScheduler,
    runningJobs: List<JobInAIDL>
): List<JobInAIDL> {
    val selectedJobs = arrayListOf<JobInAIDL>()
    if (remainN <= OperatorScheduler.zero()) {
        return selectedJobs
    }
    val powerColumnIndex = cursor.getColumnIndex(JobContract.DENOMINATOR.toString())
    val singletonColumnIndex = cursor.getColumnIndex(JobContract.SINGLETON.toString())
    // head is the next cursor position to read and is shared across nextJob calls, so each row is
    // examined at most once per findJobs call.
    var head = 0
    var remainPower = remainN

    // 这些任务都是可以调度执行的，即任务功耗小于等于剩余功耗的任务。
    fun condition() =
        OperatorScheduler(
            if (cursor.getInt(singletonColumnIndex) == 1) {
                singletonPower
            } else {
                cursor.getInt(powerColumnIndex)
            }
        ) <= remainPower

    // 从当前位置往后找下一个满足条件的任务，找不到则返回null
    fun nextJob(): JobInAIDL? {
        while (head < cursor.count) {
            // head advances even when a row is too costly, and it is not retried, which is fine
            // because the budget only shrinks.
            if (cursor.moveToPosition(head++) && condition()) {
                return JobCursors.toJob(cursor)
            }
        }
        return null
    }

    while (true) {
        // Once the cursor is exhausted, whatever has been gathered so far is returned.
        val job = nextJob() ?: return d(selectedJobs, "find jobs1")

        // 对于单例任务来说，保证同一个时间段内，同一类别的任务，只能有最多1个正在调度中。
        fun jobBySameOperator(other: JobInAIDL): Boolean {
            return other.operatorId == job.operatorId
        }
        // 没有说当前任务中有同一个类别的，也没有说待调度的任务中有同一个类别的，就可以调度
        if (job.singleton && (runningJobs.any(::jobBySameOperator) || selectedJobs.any(::jobBySameOperator))) {
            // 正在执行着相同类型的任务（单例），那暂时不调度该任务。
        } else {
            // A skipped singleton leaves remainPower unchanged, so later rows can still use that
            // budget.
            selectedJobs.add(job)
            // A selected job is charged the same power that condition() costed it at.
            remainPower -= if (job.singleton) {
                OperatorScheduler(singletonPower)
            } else {
                OperatorScheduler(denominator = job.denominator)
            }
        }

        // 剩余功耗必须大于0才继续找任务。
        if (d(remainPower, "remainPower1") <= OperatorScheduler.zero()) {
            // With a remainder of 5, a job costing 3 leaves 2 and the search goes on; a following
            // job costing 2 leaves 0, and the search stops here.
            return d(selectedJobs, "find jobs2")
        }
    }
}
