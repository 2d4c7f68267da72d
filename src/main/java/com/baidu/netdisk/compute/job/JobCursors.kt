/*
 * Builds the JobInAIDL form of a job row from its operator id, input id, singleton flag and a
 * denominator.
 */
package com.baidu.netdisk.compute.job

import android.database.Cursor
import com.baidu.netdisk.compute.monitor.model.DeviceStatus

fun Cursor.toJobInfo(): JobInAIDL {
    val denominatorIndex = getColumnIndex(JobContract.denominatorColumn.toString())
    val singleton = getInt(getColumnIndex(JobContract.singletonColumn.toString())) == 1
    return JobInAIDL(
            operatorId = getString(getColumnIndex(JobContract.OPERATOR_ID.toString())),
            inputId = getLong(getColumnIndex(JobContract.inputIdColumn.toString())),
            singleton = singleton,
            denominator = when {
                // This check runs first, so a missing denominator column always gives -1, even for
                // singleton rows.
                denominatorIndex == -1 -> -1
                singleton -> DeviceStatus.denominatorOf(8)
                else -> getInt(denominatorIndex)
            }
    )
}
