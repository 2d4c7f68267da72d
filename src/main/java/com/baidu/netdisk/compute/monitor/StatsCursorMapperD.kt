/*
 * Adapts the SystemStats constructor into a function that builds a record from a Cursor.
 */
package com.baidu.netdisk.compute.monitor

import android.database.Cursor
import com.baidu.netdisk.compute.stats.SystemStats

internal object StatsCursorMapperD : (Cursor) -> SystemStats {
    override fun invoke(cursor: Cursor): SystemStats {
        return SystemStats(cursor)
    }
}
