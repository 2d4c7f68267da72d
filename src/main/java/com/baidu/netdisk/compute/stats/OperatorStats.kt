/*
 * Holds one row of per-operator statistics, identified by id and startTime, and reports it. report
 * makes eight IComputeStats.count calls and then updates the is_reported column of the rows whose
 * id and start time match, through the content resolver. Because the update comes last, a count
 * call that throws leaves those rows unmarked.
 */
package com.baidu.netdisk.compute.stats

import android.content.Context
import android.database.Cursor

import com.torsavio.autodata.Column
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.invoke

/**
 * 用于统计算子信息的实体
 * @param id                  唯一标识
 * @param startTime           开始统计的时间
 * @param n                   处理数量
 * @param executeCostTime     执行时间
 * @param liveTime            存活时间
 * @param startCount          开始运行的次数
 * @param errorCount          出现错误的次数
 * @param version             版本
 * @param reported            是否已被上报
 */
@Tag("OperatorStats")
data class OperatorStats(
    @Column("id")
    val id: String,

    @Column("start_time")
    val startTime: Long,

    @Column("n", defaultValue = "0")
    val n: Int,

    @Column("execute_cost_time")
    val executeCostTime: Long,

    @Column("live_time")
    val liveTime: Long,

    @Column("start_count", defaultValue = "1")
    val startCount: Int,

    @Column("error_count", defaultValue = "0")
    val errorCount: Int,

    @Column("version", defaultValue = "1")
    val version: Int,

    @Column("is_reported", defaultValue = "0")
    val reported: Boolean = false
) {

    /**
     * Each column is read by the name that the matching OperatorStatsContract column's toString
     * gives, in the constructor's order. is_reported is not read, so reported, and isReportedState
     * with it, is false for every object built from a cursor.
     */
    constructor(cursor: Cursor) : this(
        cursor.getString(cursor.getColumnIndex(OperatorStatsContract.idColumn.toString())),
        cursor.getLong(cursor.getColumnIndex(OperatorStatsContract.startTimeColumn.toString())),
        cursor.getInt(cursor.getColumnIndex(OperatorStatsContract.nColumn.toString())),
        cursor.getLong(cursor.getColumnIndex(OperatorStatsContract.executeCostTimeColumn.toString())),
        cursor.getLong(cursor.getColumnIndex(OperatorStatsContract.liveTimeColumn.toString())),
        cursor.getInt(cursor.getColumnIndex(OperatorStatsContract.startCountColumn.toString())),
        cursor.getInt(cursor.getColumnIndex(OperatorStatsContract.errorCountColumn.toString())),
        cursor.getInt(cursor.getColumnIndex(OperatorStatsContract.versionColumn.toString())),
        false
    )

    /**
     * 是否已被上报
     */
    fun isReportedState() = reported

    /**
     * [上报统计]
     * @param stats   统计接口
     */
    fun report(context: Context, stats: IComputeStats) {
        // The first two calls each send a single value, the id alone and then the start time
        // alone, unlike the six metric calls after them.
        stats.count(
            ComputeStatsKeys.COMPUTE_OPERATOR_ID, arrayOf(
                id
            )
        )
        stats.count(
            ComputeStatsKeys.COMPUTE_START_TIME, arrayOf(
                startTime.toString()
            )
        )
        // Each metric call sends id, start time and value. For example, id op1, startTime 1000 and
        // n 12 send compute_operator_n with op1, 1000, 12.
        stats.count(
            ComputeStatsKeys.COMPUTE_OPERATOR_N, arrayOf(
                id,
                startTime.toString(),
                n.toString()
            )
        )
        stats.count(
            ComputeStatsKeys.COMPUTE_OPERATOR_EXECUTE_COST_TIME, arrayOf(
                id,
                startTime.toString(),
                executeCostTime.toString()
            )
        )
        stats.count(
            ComputeStatsKeys.COMPUTE_OPERATOR_LIVE_TIME, arrayOf(
                id,
                startTime.toString(),
                liveTime.toString()
            )
        )
        // startCount and errorCount are sent as held in the object. The Column annotations declare
        // defaults of 1 for start_count and 0 for error_count.
        stats.count(
            ComputeStatsKeys.COMPUTE_OPERATOR_START_COUNT, arrayOf(
                id,
                startTime.toString(),
                startCount.toString()
            )
        )
        stats.count(
            ComputeStatsKeys.COMPUTE_OPERATOR_ERROR_COUNT, arrayOf(
                id,
                startTime.toString(),
                errorCount.toString()
            )
        )
        stats.count(
            ComputeStatsKeys.COMPUTE_OPERATOR_VERSION, arrayOf(
                id,
                startTime.toString(),
                version.toString()
            )
        )

        // 记录上报状态
        context.contentResolver {
            set(
                OperatorStatsContract.operatorsUri,
                "${OperatorStatsContract.idColumn}=? AND ${OperatorStatsContract.startTimeColumn}=?",
                arrayOf(id, startTime.toString())
            ) {
                // This runs only after all eight counts. The where clause binds id and start time
                // as arguments rather than placing them in the string.
                minus(OperatorStatsContract.isReportedColumn, 1)
            }
        }
    }
}
