/*
 * Writes structured log entries, and triggers log upload and query. Every write path ends in
 * writeLog or logJson, which ask UbcLogManager.allow() first and, if allowed, queue a LogEntryTask
 * on WriteLogManager.taskManager; refused entries are dropped. The level methods fix a type and
 * level, the nullable adapters turn nulls into empty strings, and the event methods build an
 * operation message from an event name and data. Uploads flush each listed space on a background
 * task before handing the request to the IUploadTask service, and the companion loads its native
 * library once, when the class is first initialized.
 */
package com.baidu.netdisk.ubc.log

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.baidu.netdisk.lib.statistics.R
import com.baidu.netdisk.statistics.BackgroundTask
import com.baidu.netdisk.ubc.UbcHelper
import com.baidu.netdisk.ubc.log.task.LogEntryTask
import com.baidu.netdisk.ubc.log.task.WriteLogManager
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.retrieve.inter.upload.IActiveUploadListener
import com.baidu.searchbox.retrieve.inter.upload.IUploadTask
import com.baidu.yalog.LoggerManager
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either

class UbcLogWriter {

    /**
     * Debug output appears only when UbcHelper.isDebug() returns true, under the tag UbcLog.
     */
    private fun printDebug(str: String) {
        if (UbcHelper.isDebug()) {
            Log.d("UbcLog", str)
        }
    }

    /**
     * 查询当前space所有tag的数据
     */
    fun showLogQueryResult(context: Context, space: String = "*") {
        // An empty space is widened to "*", the same as the default.
        val currentSpace = if (space.isEmpty()) "*" else space

        LoggerManager.getLogger(currentSpace)

        // Queries from time 0 up to now; the current time is divided by 1000, so the end bound is
        // in seconds.
        val array = LoggerManager.query(0, System.currentTimeMillis() / 1000, currentSpace, "*")
        // A null or empty result shows the query_no_result string instead of the data.
        val message = if (array.isNullOrEmpty()) {
            context.resources.getString(R.string.query_no_result)
        } else {
            listOf(array).toString()
        }
        // Posting to the main looper lets the toast be shown even when this method runs off the
        // main thread.
        Handler(Looper.getMainLooper()).post(ToastRunnable(context, message))
    }

    /**
     * 在后台刷新参数中各space的日志，再主动上传指定范围的日志
     */
    fun uploadActiveLog(param: ActiveUploadRequest) {

        // Flushing and the upload call run on a background task named ActiveUploadLog, so the
        // caller is not blocked.
        object : BackgroundTask("ActiveUploadLog") {
            override fun performExecute() {
                printDebug("----flush----")
                // Every listed space is flushed first, so entries still buffered in its logger are
                // written out before activeUpload is asked for them.
                for (space in param.spaceList) {
                    val yalog = LoggerManager.getLogger(space)
                    yalog.flush(true)
                }
                printDebug("----activeUploadLog----dataId----${param.dataId}")
                printDebug("----activeUploadLog----space list----${param.spaceList}")
                val service: IUploadTask = ServiceManager.getService(IUploadTask.SERVICE_REFERENCE)
                service.activeUpload(
                    param.type,
                    param.dataId,
                    param.spaceList,
                    param.maxSize,
                    param.startTime,
                    param.endTime,
                    object : IActiveUploadListener {
                        // Forwards the service's outcome to the request's listener. With a null
                        // listener both outcomes are dropped, and a null failure result becomes an
                        // empty string.
                        override fun onSuccess() {
                            param.listener?.onSuccess()
                        }

                        override fun onFailure(result: String?) {
                            param.listener?.onFailure(result.orEmpty())
                        }

                    })
            }
        }.start()
    }

    /**
     * fatal through verbose each write a running-type entry, differing only in the level passed to
     * writeLog.
     */
    fun fatal(
        logId: String, space: String, mouduleId: String, taskId: String, message: String
    ) {
        writeLog(
            logId, space, LogType.RUNNING.type, LogLevel.FATAL.level, mouduleId, taskId, message
        )
    }

    fun error(
        logId: String, space: String, mouduleId: String, taskId: String, message: String
    ) {
        writeLog(
            logId, space, LogType.RUNNING.type, LogLevel.ERROR.level, mouduleId, taskId, message
        )
    }

    fun warn(
        logId: String, space: String, mouduleId: String, taskId: String, message: String
    ) {
        writeLog(
            logId, space, LogType.RUNNING.type, LogLevel.WARN.level, mouduleId, taskId, message
        )
    }
    fun info(
        logId: String, space: String, mouduleId: String, taskId: String, message: String
    ) {
        writeLog(
            logId, space, LogType.RUNNING.type, LogLevel.INFO.level, mouduleId, taskId, message
        )
    }

    fun debug(
        logId: String, space: String, mouduleId: String, taskId: String, message: String
    ) {
        writeLog(
            logId, space, LogType.RUNNING.type, LogLevel.DEBUG.level, mouduleId, taskId, message
        )
    }

    fun verbose(
        logId: String, space: String, mouduleId: String, taskId: String, message: String
    ) {
        writeLog(
            logId, space, LogType.RUNNING.type, LogLevel.VERBOSE.level, mouduleId, taskId, message
        )
    }

    /**
     * Monitor entries always use the info level with the monitor type.
     */
    fun monitor(
        logId: String, space: String, mouduleId: String, taskId: String, message: String
    ) {
        writeLog(
            logId, space, LogType.MONITOR.type, LogLevel.INFO.level, mouduleId, taskId, message
        )
    }

    /**
     * System entries use the info level with the system type.
     */
    fun system(
        logId: String, space: String, mouduleId: String, taskId: String, message: String
    ) {
        writeLog(
            logId, space, LogType.SYSTEM.type, LogLevel.INFO.level, mouduleId, taskId, message
        )
    }

    // The app's log classes (TransferLog, AudioLog, ...) call the writer under these names.
    fun logDebug(logId: String?, space: String?, moduleId: String?, taskId: String?, message: String?) = debug(logId.orEmpty(), space.orEmpty(), moduleId.orEmpty(), taskId.orEmpty(), message.orEmpty())
    fun logInfo(logId: String?, space: String?, moduleId: String?, taskId: String?, message: String?) = info(logId.orEmpty(), space.orEmpty(), moduleId.orEmpty(), taskId.orEmpty(), message.orEmpty())
    fun logWarn(logId: String?, space: String?, moduleId: String?, taskId: String?, message: String?) = warn(logId.orEmpty(), space.orEmpty(), moduleId.orEmpty(), taskId.orEmpty(), message.orEmpty())
    fun logError(logId: String?, space: String?, moduleId: String?, taskId: String?, message: String?) = error(logId.orEmpty(), space.orEmpty(), moduleId.orEmpty(), taskId.orEmpty(), message.orEmpty())
    fun logTrace(logId: String?, space: String?, moduleId: String?, taskId: String?, message: String?) = verbose(logId.orEmpty(), space.orEmpty(), moduleId.orEmpty(), taskId.orEmpty(), message.orEmpty())
    /**
     * logEvent writes an operation-type entry at the info level, going straight to writeLog rather
     * than through a level method.
     */
    fun logEvent(logId: String?, space: String?, moduleId: String?, taskId: String?, message: String?) =
        writeLog(logId.orEmpty(), space.orEmpty(), LogType.OPERATION.type, LogLevel.INFO.level, moduleId.orEmpty(), taskId.orEmpty(), message.orEmpty())
    fun logStat(logId: String?, space: String?, moduleId: String?, taskId: String?, message: String?) = system(logId.orEmpty(), space.orEmpty(), moduleId.orEmpty(), taskId.orEmpty(), message.orEmpty())
    fun logMetric(logId: String?, space: String?, moduleId: String?, taskId: String?, message: String?) = monitor(logId.orEmpty(), space.orEmpty(), moduleId.orEmpty(), taskId.orEmpty(), message.orEmpty())
    /**
     * The message joins message, attachment and extras with spaces and skips nulls, so ("a", null,
     * "x") gives "a x".
     */
    fun logDetailed(logId: String, space: String, type: Int, message: String, reportImmediately: String?, attachment: String?, extras: String?) =
        writeLog(logId, space, type, LogLevel.INFO.level, logId, space, listOfNotNull(message, attachment, extras).joinToString(" "))
    /**
     * Writes a running-type entry with an empty space, module and task, passing the level text
     * through unchanged.
     */
    fun logSimple(logId: String, level: String, message: String) = writeLog(logId, "", LogType.RUNNING.type, level, "", "", message)
    fun logRecord(request: ActiveUploadRequest) = uploadActiveLog(request)

    // UbcLogger's events: an operation entry under the category, in the source's space, the act as
    // module and the flow as task, the message saying which event it was.
    fun logStart(category: String?, source: String?, act: String?, flow: String?, data: String?) = logOperation("start", category, source, act, flow, data)
    fun logBegin(category: String?, source: String?, act: String?, flow: String?, data: String?) = logOperation("begin", category, source, act, flow, data)
    fun logClick(category: String?, source: String?, act: String?, flow: String?, data: String?) = logOperation("click", category, source, act, flow, data)
    fun logImpression(category: String?, source: String?, act: String?, flow: String?, data: String?) = logOperation("impression", category, source, act, flow, data)
    fun logDisplay(category: String?, source: String?, act: String?, flow: String?, data: String?) = logOperation("display", category, source, act, flow, data)
    fun logFinish(category: String?, source: String?, act: String?, flow: String?, data: String?) = logOperation("finish", category, source, act, flow, data)
    fun logGeneral(category: String?, source: String?, act: String?, flow: String?, data: String?) = logOperation("general", category, source, act, flow, data)
    /**
     * The event is the type text plus the count: type "upload", count 3 and data "x" give the
     * message "upload count=3 x", while a null type gives " count=3 x".
     */
    fun writeWithCount(category: String?, source: String?, count: Int, act: String?, flow: String?, type: String?, data: String?) =
        logOperation("${type.orEmpty()} count=$count", category, source, act, flow, data)
    /**
     * Tagged entries carry empty module and task ids.
     */
    fun logTagged(category: String?, source: String?, data: String?) = logOperation("tagged", category, source, "", "", data)

    /**
     * category becomes the logId and source the space. The message is the event, a space, then the
     * data, so null data with event "click" leaves "click " with a trailing space.
     */
    private fun logOperation(event: String, category: String?, source: String?, act: String?, flow: String?, data: String?) =
        writeLog(category.orEmpty(), source.orEmpty(), LogType.OPERATION.type, LogLevel.INFO.level, act.orEmpty(), flow.orEmpty(), "$event ${data.orEmpty()}")

    /**
     * 写入指定类型、指定等级的日志
     *
     * @param logId 日志id
     * @param space 日志空间
     * @param type 日志类型，取值见LogType
     * @param level 等级
     * @param mouduleId 模块id
     * @param taskId 任务id
     * @param message 内容
     */

    fun writeLogEntry(
        logId: String, space: String, type: Int, level: String,
        mouduleId: String, taskId: String, message: String
    ) {
        // Unlike the level methods, the caller chooses the type and level here.
        writeLog(logId, space, type, level, mouduleId, taskId, message)
    }

    /**
     * 写入自定义json format 的Text日志
     */
    fun logJson(logId: String, space: String, jsonMessage: String) {
        // 频控拦截
        if (!UbcLogManager.allow()) {
            // A refused JSON entry is dropped; only a debug line records it.
            printDebug("addJsonLog, \u547d\u4e2d\u9891\u63a7\uff0c\u4e0d\u6253log")
            return
        }

        // JSON entries are queued with only the id, space, text and a true flag, whereas writeLog
        // passes false plus the type, level, ids and time.
        WriteLogManager.taskManager.addTask(
            LogEntryTask(logId, space, jsonMessage, true)
        )
    }

    private fun writeLog(
        logId: String, space: String, type: Int, level: String,
        mouduleId: String, taskId: String, message: String
    ) {
        // 频控拦截
        if (!UbcLogManager.allow()) {
            // A refused entry is lost, yet the call still counts toward the limit, because allow()
            // increments before deciding.
            printDebug("writeLogWithControl, \u547d\u4e2d\u9891\u63a7\uff0c\u4e0d\u6253log")
            return
        }
        printDebug("$level - $taskId - $message")
        // The type number is sent as text, and the timestamp is taken at queue time in
        // milliseconds, also as text.
        WriteLogManager.taskManager.addTask(
            LogEntryTask(
                logId, space, message, false,
                type.toString(), level, mouduleId, taskId, System.currentTimeMillis().toString()
            )
        )
    }

    /**
     * 给每条日志生成一个id，用于区分日志
     * @moduleId 模块id，用作前缀
     */
    fun generateLogId(moduleId: String): String {
        // The id is the prefix followed by the millisecond clock, so "up" at 1234 ms gives
        // "up1234"; two calls in the same millisecond give the same id.
        return moduleId + System.currentTimeMillis()
    }

    companion object {

        /**
         * Runs once, when UbcLogWriter is first initialized, and loads the c++_shared native
         * library. A failure is caught and logged rather than thrown, so class initialization
         * still completes.
         */
        init {
            val result = try {
                System.loadLibrary("c++_shared")
                success(Unit)
            } catch (ex: Throwable) {
                ex.e()
                failure(ex)
            }
            // A Left result is logged with its value under the tag UbcLog.
            if (result is Either.Left) {
                Log.e("UbcLog", "Native libraries failed to load - ${result.value}")
            }
        }
    }
}
