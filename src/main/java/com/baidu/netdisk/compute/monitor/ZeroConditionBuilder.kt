/*
 * Builds a condition requiring the first column to equal 0. Once a last sample time exists, it
 * also requires the second column to be below that time.
 */
package com.baidu.netdisk.compute.monitor

import com.torsavio.kotlin.database.Column

internal object ZeroConditionBuilder : (Column, Column) -> String {
    override fun invoke(column1: Column, column2: Column): String {
        val time = MonitorManager.lastSampleTime
        return if (time != null) {
            "$column1==0 AND $column2<$time"
        } else {
            "$column1==0"
        }
    }
}
