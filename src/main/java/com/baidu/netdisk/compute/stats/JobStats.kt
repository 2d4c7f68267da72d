/*
 * Holds one row of statistics for a job type, read from a database cursor, and reports it. report
 * makes five IComputeStats.count calls, each tagged with the startTime and type pair that
 * identifies the row. Only after all five calls does it update the is_reported column of the
 * matching rows through the content resolver.
 */
package com.baidu.netdisk.compute.stats

import android.content.Context
import android.database.Cursor

import com.torsavio.autodata.Column
import com.torsavio.kotlin.extension.invoke

/**
 * 用于统计任务信息的实体
 * @param startTime       开始统计的时间
 * @param type            任务类型
 * @param n               任务量
 * @param executeCostTime 任务执行时间
 * @param liveTime        任务存活时间
 * @param operatorCount   算子数量
 * @param reported        是否已上报
 */
data class JobStats(
    @Column("start_time") val startTime: Long,
    @Column("type") val type: String,
    @Column("n") val n: Int,
    @Column("execute_cost_time") val executeCostTime: Long,
    @Column("live_time") val liveTime: Long,
    @Column("operator_count") val operatorCount: Int,
    @Column("is_reported", defaultValue = "0") val reported: Boolean = false
) {

    /**
     * Each column is looked up by the name that the JobStatsContract column's toString gives and
     * is read in the constructor's parameter order. is_reported is not read, so reported is false
     * for every object built here.
     */
    constructor(cursor: Cursor) : this(
        cursor.getLong(cursor.getColumnIndex(JobStatsContract.startTimeColumn.toString())),
        cursor.getString(cursor.getColumnIndex(JobStatsContract.typeColumn.toString())),
        cursor.getInt(cursor.getColumnIndex(JobStatsContract.nColumn.toString())),
        cursor.getLong(cursor.getColumnIndex(JobStatsContract.executeCostTimeColumn.toString())),
        cursor.getLong(cursor.getColumnIndex(JobStatsContract.liveTimeColumn.toString())),
        cursor.getInt(cursor.getColumnIndex(JobStatsContract.operatorCountColumn.toString())),
        false
    )

    /**
     * [上报统计]
     * @param stats   统计接口
     */
    fun report(context: Context, stats: IComputeStats) {
        // This call sends only the identifying pair as two values, while the four calls after it
        // add their metric as a third value.
        stats.count(
            ComputeStatsKeys.COMPUTE_JOB_TYPE, arrayOf(
                startTime.toString(),
                type
            )
        )
        // For example, startTime 1000, type scan and n 5 send compute_job_n with the values 1000,
        // scan, 5.
        stats.count(
            ComputeStatsKeys.COMPUTE_JOB_N, arrayOf(
                startTime.toString(),
                type,
                n.toString()
            )
        )
        stats.count(
            ComputeStatsKeys.COMPUTE_JOB_EXECUTE_COST_TIME, arrayOf(
                startTime.toString(),
                type,
                executeCostTime.toString()
            )
        )
        stats.count(
            ComputeStatsKeys.COMPUTE_JOB_LIVE_TIME, arrayOf(
                startTime.toString(),
                type,
                liveTime.toString()
            )
        )
        stats.count(
            ComputeStatsKeys.COMPUTE_JOB_OPERATOR_COUNT, arrayOf(
                startTime.toString(),
                type,
                operatorCount.toString()
            )
        )

        // 记录上报状态
        context.contentResolver {
            set(
                JobStatsContract.jobsUri,
                "${JobStatsContract.typeColumn}=? AND ${JobStatsContract.startTimeColumn}=?",
                arrayOf(type, startTime.toString())
            ) {
                // The where clause binds type and start time as selection arguments, so the same
                // pair that tagged the values selects the rows to mark.
                minus(JobStatsContract.isReportedColumn, 1)
            }
        }
    }
}
