/*
 * Adapts the ProcessSchedulerStats constructor into a function value that builds one instance from
 * a Cursor.
 */
package com.baidu.netdisk.compute.monitor

import android.database.Cursor
import com.baidu.netdisk.compute.stats.ProcessSchedulerStats

internal object StatsCursorMapperB : (Cursor) -> ProcessSchedulerStats {
    override fun invoke(cursor: Cursor): ProcessSchedulerStats {
        return ProcessSchedulerStats(cursor)
    }
}
