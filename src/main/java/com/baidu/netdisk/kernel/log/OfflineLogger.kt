/*
 * Sends offline debug data to a separate statistics tool through content-provider inserts:
 * timestamped messages, crash reports from a default uncaught-exception handler, and a logcat
 * dump. Every public entry point returns early unless OfflineDebugMessenger.enabled is set, and
 * messages, dumps and warnings are skipped outside the main process as decided once by
 * isMainProcess. A crash flows from CrashHandler through recordCrash into insertLogEntry, then on
 * to the earlier handler. Failures are logged and shown as a toast posted to the main thread.
 */
package com.baidu.netdisk.kernel.log

import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.baidu.netdisk.kernel.BaseApplication
import com.torsavio.kotlin.extension.e
import java.io.BufferedReader
import java.io.InputStreamReader
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.Locale

internal object OfflineLogger {

    /**
     * Null until isMainProcess first runs; after that its answer is reused whatever context is
     * passed.
     */
    private var mainProcessCache: Boolean? = null

    /**
     * The default handler found at install time; when null, CrashHandler kills the process itself
     * after recording.
     */
    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    private object CrashHandler : Thread.UncaughtExceptionHandler {

        override fun uncaughtException(thread: Thread, e: Throwable) {
            recordCrash(thread.formatCrashMessage(e))
            // The Elvis branch runs only when there is no previous handler, so the crash is either
            // passed on or ends the process, never both.
            previousHandler?.uncaughtException(thread, e) ?: Process.killProcess(Process.myPid())
        }
    }

    private fun Thread.formatCrashMessage(e: Throwable): String {
        // A formatting failure yields an empty string, which insertLogEntry then drops without
        // inserting.
        return runCatching {
            "Exception in $name/$id, message: ${e.message}, ${Log.getStackTraceString(e)}"
        }.onFailure {
            it.e()
        }.getOrDefault("")
    }

    fun showDebugModeWarning(context: Context) {
        if (!OfflineDebugMessenger.enabled) return
        if (!context.isMainProcess()) return

        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, "Offline debug mode is on! \nShould be turned off!", Toast.LENGTH_LONG)
                    .show()
        }
    }

    // 获取日志缓存，通过provider发送给统计工具
    fun saveLogcatOutput(context: Context) {
        if (!OfflineDebugMessenger.enabled) return
        // runCatching is inline, so the early returns inside it leave saveLogcatOutput entirely.
        runCatching {

            // 读取系统日志
            if (!context.isMainProcess()) return

            val logcat = Runtime.getRuntime().exec(OfflineDebugMessenger.LOGCAT_COMMAND)
            val inputStream = logcat.inputStream
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val log = StringBuilder()
            try {
                var line: String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    log.append(line)
                    log.append("\n")
                }
            } finally {
                // Closing and destroying in finally releases the logcat process even when reading
                // throws.
                bufferedReader.close()
                logcat.destroy()
            }
            // With no output nothing is inserted, and the user is told the cache is empty or
            // unreadable.
            if (TextUtils.isEmpty(log)) {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, "线下日志缓存为空或读取失败", Toast.LENGTH_LONG).show()
                }
                return
            }

            // 创建内容提供者插入的数据
            val values = ContentValues()
            // The whole dump travels as one value under the same key insertLogEntry uses, but to a
            // different path.
            values.put(OfflineDebugMessenger.CONTENT_ARG, log.toString())

            // 准备要插入的uri
            val uri = Uri.Builder()
                    .scheme(OfflineDebugMessenger.CONTENT_KEY)
                    .authority(OfflineDebugMessenger.CRASH_HANDLER_PACKAGE)
                    .appendPath(OfflineDebugMessenger.LOG_KEY)
                    .build()

            // 插入
            context.contentResolver.insert(uri, values)
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, "线下日志缓存已发送至统计工具", Toast.LENGTH_LONG).show()
            }
        }.onFailure {
            // onFailure returns the same Result, so both handlers run on one failure: first the
            // error log, then the toast and warning.
            it.e()
        }.onFailure {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, "线下日志缓存发送失败，请确认已开启统计工具：$it", Toast.LENGTH_LONG).show()
            }
            Logger2.w(OfflineDebugMessenger.TAG, it.message, it)
        }
    }

    fun recordCrash(message: String?) {
        if (!OfflineDebugMessenger.enabled) return
        // Uses the application context, so it can be called from CrashHandler, which has no
        // context to pass.
        insertLogEntry(message, BaseApplication.mContext)
    }

    // 通过内容提供者，发送message到统计插件
    fun insertLogEntry(message: String?, context: Context) {
        if (!OfflineDebugMessenger.enabled) return
        runCatching {
            if (!context.isMainProcess()) return
            if (TextUtils.isEmpty(message)) return
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = Date(System.currentTimeMillis())
            val format = simpleDateFormat.format(date)
            val values = ContentValues()
            // The stored value is pid, time and message joined by " - ", so process 1234 logging
            // "boom" gives "1234 - <time> - boom".
            values.put(OfflineDebugMessenger.CONTENT_ARG, "${Process.myPid()} - $format - $message")
            val uri = Uri.Builder()
                .scheme(OfflineDebugMessenger.CONTENT_KEY)
                .authority(OfflineDebugMessenger.CRASH_HANDLER_PACKAGE)
                .appendPath(OfflineDebugMessenger.MESSAGE_KEY)
                .build()
            context.contentResolver.insert(uri, values)
        }.onFailure {
            it.e()
        }.onFailure {
            // 通过toast提示是否已经开启了统计工具
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, "线下统计信息发送失败，请确认已开启统计工具：$it", Toast.LENGTH_LONG).show()
            }
            Logger2.w(OfflineDebugMessenger.TAG, it.message, it)
        }
    }

    /*
    * 创建异常捕获类
    * */
    fun installCrashHandler() {
        if (!OfflineDebugMessenger.enabled) return
        // This replaces the default handler for every thread and keeps the previous one to chain to.
        val current = Thread.getDefaultUncaughtExceptionHandler()
        // The identity check keeps a repeated install from storing CrashHandler as its own
        // previous handler, which would make it call itself endlessly.
        if (current !== CrashHandler) previousHandler = current
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler)
    }


    private fun Context.isMainProcess(): Boolean {
        if (mainProcessCache != null) return mainProcessCache!!
        runCatching {
            val activityManager =
                    this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningApps = activityManager.runningAppProcesses
            val mainProcessName = this.packageName
            val myPid = Process.myPid()
            for (appProcess in runningApps) {
                if (appProcess.pid == myPid && mainProcessName == appProcess.processName) {
                    mainProcessCache = true
                    return true
                }
            }
        }.onFailure {
            it.e()
        }
        // Reached when no entry matches or the lookup threw; false is cached in both cases.
        mainProcessCache = false
        return false
    }

}
