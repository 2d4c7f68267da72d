/*
 * Adapts the StatsRecordA constructor into a function that builds a record from a Cursor.
 */
package com.baidu.netdisk.compute.monitor

import android.database.Cursor
import com.baidu.netdisk.compute.stats.StatsRecordA

internal object StatsCursorMapperA : (Cursor) -> StatsRecordA {
    override fun invoke(cursor: Cursor): StatsRecordA {
        return StatsRecordA(cursor)
    }
}
