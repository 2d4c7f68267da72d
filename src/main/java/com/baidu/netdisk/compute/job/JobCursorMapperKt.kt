/*
 * Reads the current row of a job cursor into a ComputeJob, looking up each column by its
 * JobContract name and passing the Context through.
 */
package com.baidu.netdisk.compute.job

import android.content.Context
import android.database.Cursor
import com.baidu.netdisk.compute.operator.OperatorScheduler

fun Cursor.toJob(context: Context): ComputeJob {
    // The cursor must hold every column read below, because getColumnIndex returns -1 for a
    // missing one.
    val operatorId: String = getString(getColumnIndex(JobContract.OPERATOR_ID.toString()))
    val inputId = getLong(getColumnIndex(JobContract.inputIdColumn.toString()))
    val name: String = getString(getColumnIndex(JobContract.NAME.toString()))
    val priority = getInt(getColumnIndex(JobContract.priorityColumn.toString()))
    val scheduler = OperatorScheduler(getInt(getColumnIndex(JobContract.denominatorColumn.toString())))
    // Only a stored 1 makes the job a singleton; 0 or any other value gives false.
    val singleton = getInt(getColumnIndex(JobContract.singletonColumn.toString())) == 1
    val networkRequire = getInt(getColumnIndex(JobContract.networkRequireColumn.toString()))
    val temperatureType = getInt(getColumnIndex(JobContract.temperatureTypeColumn.toString()))
    val createTime = getLong(getColumnIndex(JobContract.createTimeColumn.toString()))
    return ComputeJob(context, operatorId, inputId, name, priority, scheduler, singleton,
            networkRequire, temperatureType, createTime)
}
