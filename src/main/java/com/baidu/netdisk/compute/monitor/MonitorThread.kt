/*
 * Runs one monitoring pass at background priority. It first initializes MonitorManager if needed,
 * then publishes a system snapshot and restarts monitoring when a battery change was flagged.
 * After that it publishes available memory and, if a process-id provider is set, the tracked
 * process data. Any exception is logged and ends the pass.
 */
package com.baidu.netdisk.compute.monitor

import android.content.Context
import android.os.Process
import com.torsavio.kotlin.extension.w

class MonitorThread(
    name: String,
    private val context: Context
) : Thread(name) {
    override fun run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        try {
            if (!MonitorManager.started) {
                // The flag is set before initialize, so a later pass skips initialization even if
                // this one throws.
                MonitorManager.started = true
                MonitorManager.initialize(context)
            }
            val systemStatus = MonitorManager.systemTracker.snapshot(context)
            MonitorManager.deviceStatusData.aK(systemStatus)
            if (MonitorManager.batteryChanged) {
                // The flag is cleared before the restart, so one flagged change causes one
                // restart.
                MonitorManager.batteryChanged = false
                MonitorManager.restartMonitoring(context)
            }
            MonitorManager.timeData.aK(MonitorManager.resourceTracker.availableMemory(context))
            MonitorManager.processIdsProvider?.let { provider ->
                MonitorManager.processesData.aK(
                    MonitorManager.processTracker.trackProcesses(provider.invoke(), context)
                )
            }
        } catch (e: Exception) {
            w(e)
        }
    }
}
