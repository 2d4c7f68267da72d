/*
 * Sets up crash and performance monitoring from one place, driven by initCrashReporter. In
 * processes that the skip check flags, it disables collection and returns at once. Otherwise it
 * registers Java crash handling, or does a plain init when there is no Java extra, then starts
 * collection and launches the native crash task. It then initialises VideoAdInfoPanel, starts the
 * ANR monitor if the condition allows, and calls PathHelper.start. The ANR decision reads a
 * condition set by the caller, so setAnrMonitorCondition must be called before initCrashReporter
 * to take effect.
 */
package com.baidu.netdisk.diagnostics.performance

import android.content.Context
import com.baidu.netdisk.config2.LokiIdentityContext
import com.baidu.pyramid.runtime.multiprocess.AppProcessManager
import com.baidu.searchbox.VideoAdInfoPanel
import com.baidu.searchbox.logsystem.basic.NovelStatistics
import com.baidu.searchbox.ruka.PathHelper
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * 性能组件统一管理类.
 */
@Tag("XPerformanceMgr")
object PerformanceManager {

    fun initCrashReporter(context: Context, java: ExceptionHandlerAttachExtra?, native: ExceptionHandlerAttachExtra?) {
        if (NovelStatistics.isSkipProcess(AppProcessManager.getProcessName())) {
            NovelStatistics.disableCollect()
            return
        }
        //主进程需要Crash监控，其他多进程不需要初始化
        if (java != null) {
            JavaCrashTask(java, context, context).also {
                it.statTime= System.currentTimeMillis()
                NovelStatistics.registerCrash(context, it)
            }
        } else {
            NovelStatistics.init(context)
        }
        NovelStatistics.startCollect()

        NativeCrashTask(native, context, "loki native").start()
        VideoAdInfoPanel.init()
        if (needStartAnrMonitor()) {
            "NeedStartAnrMonitor".d()
            PathHelper.startAnrMonitor(context)
        }
        PathHelper.start(context)
    }

    fun setAppName(appName: String) {
        LokiIdentityContext.setAppName(appName)
    }

    private var anrMonitorCondition: (() -> Boolean)? = null

    private fun needStartAnrMonitor() :Boolean {
        // With no condition set, this returns false, so the ANR monitor stays off by default.
        return anrMonitorCondition?.invoke() ?: false
    }

    fun setAnrMonitorCondition(condition: (() -> Boolean)?) {
        anrMonitorCondition = condition
    }

    fun getAnrMonitorCondition(): (() -> Boolean)? {
        return anrMonitorCondition
    }

}
