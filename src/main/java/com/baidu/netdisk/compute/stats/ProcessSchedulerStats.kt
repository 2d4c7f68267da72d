/*
 * Carries one stored row of process-scheduler statistics and forwards it to an IComputeStats sink.
 * A row is rebuilt through the Cursor constructor, whose column names come from
 * ProcessSchedulerStatsContract. report then emits one record per metric, each tagged with
 * startTime. Afterwards it updates the stored rows matching that startTime so they are flagged as
 * reported.
 */
package com.baidu.netdisk.compute.stats

import android.content.Context
import android.database.Cursor
import com.torsavio.autodata.Column
import com.torsavio.kotlin.extension.invoke

data class ProcessSchedulerStats(
        @Column("start_time")
        val startTime: Long,
        @Column("suspend_count")
        val suspendCount: Int,
        @Column("resume_count")
        val resumeCount: Int,
        @Column("job_count")
        val jobCount: Int,
        @Column("finish_job_count")
        val finishJobCount: Int,
        @Column("remain_job_count")
        val remainJobCount: Int,
        @Column("find_job_time_cost")
        val findJobTimeCost: Long,
        @Column("is_reported", defaultValue = "0")
        val reported: Boolean = false
) {
    /**
     * The cursor must already sit on a row that holds every column named here; reported is not
     * read, so it always takes its default of false.
     */
    constructor(cursor: Cursor) : this(
            cursor.getLong(cursor.getColumnIndex(ProcessSchedulerStatsContract.START_TIME.toString())),
            cursor.getInt(cursor.getColumnIndex(ProcessSchedulerStatsContract.SUSPEND_COUNT.toString())),
            cursor.getInt(cursor.getColumnIndex(ProcessSchedulerStatsContract.RESUME_COUNT.toString())),
            cursor.getInt(cursor.getColumnIndex(ProcessSchedulerStatsContract.JOB_COUNT.toString())),
            cursor.getInt(cursor.getColumnIndex(ProcessSchedulerStatsContract.FINISH_JOB_COUNT.toString())),
            cursor.getInt(cursor.getColumnIndex(ProcessSchedulerStatsContract.REMAIN_JOB_COUNT.toString())),
            cursor.getLong(cursor.getColumnIndex(ProcessSchedulerStatsContract.FIND_JOB_TIME_COST.toString()))
    )

    fun report(
            context: Context,
            computeStats: IComputeStats
    ) {
        // Each record pairs startTime with one value, so a row with startTime 1000 and
        // suspendCount 3 sends ["1000", "3"].
        computeStats.record(
                "compute_process_scheduler_suspend_count",
                arrayOf(startTime.toString(), suspendCount.toString())
        )
        computeStats.record(
                "compute_process_scheduler_resume_count",
                arrayOf(startTime.toString(), resumeCount.toString())
        )
        computeStats.record(
                "compute_process_scheduler_job_count",
                arrayOf(startTime.toString(), jobCount.toString())
        )
        computeStats.record(
                "compute_process_scheduler_finish_job_count",
                arrayOf(startTime.toString(), finishJobCount.toString())
        )
        computeStats.record(
                "compute_process_scheduler_remain_job_count",
                arrayOf(startTime.toString(), remainJobCount.toString())
        )
        // This is the last record, and the reported flag is written only after it and the five
        // before it have returned, so a throw from record leaves the row unflagged.
        computeStats.record(
                "compute_process_scheduler_find_job_time_cost",
                arrayOf(startTime.toString(), findJobTimeCost.toString())
        )

        // Mark this record as reported
        context.contentResolver {
            set(
                    ProcessSchedulerStatsContract.SCHEDULERS_PROCESSES,
                    "${ProcessSchedulerStatsContract.START_TIME}=?",
                    arrayOf(startTime.toString())
            ) {
                // The where clause matches on start_time only, so every stored row sharing this
                // startTime is changed by this block.
                ProcessSchedulerStatsContract.IS_REPORTED - 1
            }
        }
    }
}
