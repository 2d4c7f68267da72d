/*
 * Wraps a context in a Runnable that starts the monitor thread through MonitorManager.
 */
package com.baidu.netdisk.compute.monitor

import android.content.Context

internal class MonitorStartRunnable(private val context: Context) : Runnable {
    override fun run() {
        MonitorManager.startMonitorThread(context)
    }
}
