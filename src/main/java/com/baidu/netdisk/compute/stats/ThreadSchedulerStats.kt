/*
 * Holds one row of thread scheduler statistics, built from a Cursor, and reports it. recordStats
 * passes two named events to computeStats.h and then updates the matching row in the scheduler
 * threads table.
 */
package com.baidu.netdisk.compute.stats

import android.content.Context
import android.database.Cursor
import com.torsavio.autodata.Column
import com.torsavio.kotlin.extension.invoke

data class ThreadSchedulerStats(
    @Column("id")
    val id: String,
    @Column("start_time")
    val startTime: Long,
    @Column("schedule_cost_time")
    val scheduleCostTime: Long,
    @Column("available_memory")
    val availableMemory: Long,
    @Column(value = "is_reported", defaultValue = "0")
    val reported: Boolean = false
) {
    /**
     * Finds each column's index by its ThreadSchedulerStatsContract name. reported is always false
     * here, whatever the row holds.
     */
    constructor(cursor: Cursor) : this(
        cursor.getString(cursor.getColumnIndex(ThreadSchedulerStatsContract.ID.toString())),
        cursor.getLong(cursor.getColumnIndex(ThreadSchedulerStatsContract.START_TIME.toString())),
        cursor.getLong(cursor.getColumnIndex(ThreadSchedulerStatsContract.SCHEDULE_COST_TIME.toString())),
        cursor.getLong(cursor.getColumnIndex(ThreadSchedulerStatsContract.AVAILABLE_MEMORY.toString())),
        false
    )

    /**
     * Both events begin with id and startTime. The update selects its row by the same pair, so the
     * events and the updated row refer to one record.
     */
    fun recordStats(context: Context, computeStats: IComputeStats) {
        computeStats.h(
            "compute_thread_scheduler_cost_time",
            arrayOf(id, startTime.toString(), scheduleCostTime.toString())
        )
        computeStats.h(
            "compute_thread_scheduler_available_memory",
            arrayOf(id, startTime.toString(), availableMemory.toString())
        )
        // Mark this record as reported in the scheduler threads table
        context.contentResolver {
            set(
                ThreadSchedulerStatsContract.SCHEDULERS_THREADS,
                selection = "${ThreadSchedulerStatsContract.ID}=? AND ${ThreadSchedulerStatsContract.START_TIME}=?",
                args = arrayOf(id, startTime.toString()),
                updater = {
                    ThreadSchedulerStatsContract.IS_REPORTED - 1
                }
            )
        }
    }
}
