/*
 * Adapts the StatsRecordC constructor into a function that builds a record from a Cursor.
 */
package com.baidu.netdisk.compute.monitor

import android.database.Cursor
import com.baidu.netdisk.compute.stats.StatsRecordC

internal object StatsCursorMapperC : (Cursor) -> StatsRecordC {
    override fun invoke(cursor: Cursor): StatsRecordC {
        return StatsRecordC(cursor)
    }
}
