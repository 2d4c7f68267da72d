/*
 * Background task that sets up native crash handling when it runs. With an extra, it registers a
 * JniCrashHandler that lets the extra add to each crash's JSON; with no extra, it falls back to
 * NovelStatistics.collectNativeCrash.
 */
package com.baidu.netdisk.diagnostics.performance

import android.content.Context
import com.baidu.disasterrecovery.jnicrash.JniCrashHandler
import com.baidu.netdisk.statistics.BackgroundTask
import com.baidu.searchbox.logsystem.basic.NovelStatistics
import org.json.JSONObject

class NativeCrashTask(private val extra: ExceptionHandlerAttachExtra?, private val context: Context, desc: String) : BackgroundTask(desc) {
    override fun performExecute() {
        if (extra != null) {
            val handler: JniCrashHandler = object : JniCrashHandler(context) {
                override fun onCrash(context: Context, attach: JSONObject) {
                    // Base handling runs first, so extra.collect adds to the attach object only
                    // after that handling.
                    super.onCrash(context, attach)
                    extra.collect(context, attach)
                }
            }
            NovelStatistics.registerNativeCrash(context, handler, true)
        } else {
            NovelStatistics.collectNativeCrash(context)
        }
    }
}
