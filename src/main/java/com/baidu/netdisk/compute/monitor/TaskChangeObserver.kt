/*
 * Starts monitoring on the first content change, then stops observing. An observerState of 1
 * guards against repeats, and it is set before unregistering so later notifications are ignored.
 */
package com.baidu.netdisk.compute.monitor

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.w

class TaskChangeObserver(
    private val context: Context,
    handler: Handler
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        if (MonitorManager.observerState == 1) {
            return
        }
        MonitorManager.observerState = 1
        try {
            context.contentResolver.unregisterContentObserver(this)
            d("有新任务，开始监控")
            MonitorManager.startMonitoring(context)
        } catch (e: Exception) {
            w(e)
            // With logging enabled the failure is rethrown; otherwise it is only logged, and
            // observerState stays at 1.
            if (Logger.enable) {
                throw e
            }
        }
    }
}
