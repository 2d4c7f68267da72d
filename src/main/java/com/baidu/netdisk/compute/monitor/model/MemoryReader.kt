/*
 * Reads system memory through the activity service and reports zeros when that service is absent.
 */
package com.baidu.netdisk.compute.monitor.model

import android.app.ActivityManager
import android.content.Context

import com.torsavio.kotlin.extension.Tag

@Tag("SystemMemory")
class MemoryReader(context: Context) {
    private val activityManager: ActivityManager? =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

    /**
     * Queries fresh on every read; with no ActivityManager the new MemoryInfo stays unfilled, so
     * availMem keeps its default.
     */
    val availableMemory: Long
        get() {
            val memInfo = ActivityManager.MemoryInfo()
            activityManager?.getMemoryInfo(memInfo)
            return memInfo.availMem
        }

    var memoryClass: Int = 0
        get() {
            // Zero means not yet fetched, so a real 0 result is queried again on every read.
            if (field == 0) {
                field = activityManager?.memoryClass ?: 0
            }
            return field
        }
        private set
}
