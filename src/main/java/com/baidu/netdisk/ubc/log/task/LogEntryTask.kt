/*
 * Holds one pending log record and, when run, writes it to a named log space. execute checks the
 * global write switch, then either uses the message as-is (when it is already JSON) or wraps it
 * via UbcLogBuilder.createSingleLog with uid, client type and the stored session id. It then hands
 * the text to writeLog, which picks the logger for the space and falls back to "default" when the
 * space is empty.
 */
package com.baidu.netdisk.ubc.log.task

import android.util.Log
import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.ubc.UbcHelper

/**
 * Description: 日志任务
 *
 */
class LogEntryTask(logId: String, private val space: String, private val message: String,
                   isJsonMsg: Boolean, type: String = "", level: String = "",
                   mouduleId: String = "", taskId: String = "",
                   timeStamp: String = "") {

    private val logId: String = logId
    private val isJsonMsg: Boolean = isJsonMsg

    private val type = type
    private val level = level
    private val moduleId = mouduleId
    private val taskId = taskId
    private val timeStamp = timeStamp


    /**
     * 检查写日志开关后写入日志
     */
    fun execute() {
        // When the switch is off the task is dropped, not retried, because the queue has already
        // removed it before calling execute.
        if (!UbcHelper.isWriteLogEnabled()) {
            debugLog("全局写log开关----关闭")
            return
        }

        var logMessage: String

        if (isJsonMsg) {
            logMessage = message
        } else {
            logMessage = UbcLogBuilder.createSingleLog(timeStamp, UbcHelper.getUid(),
                    UbcHelper.getClientType(), type, level,
                    AppConfig2.getInstance().getString("key_start_seesion_id"),
                    moduleId, taskId, message).toString()
        }

        // isSync is false here, so this path never reaches the flush branch.
        writeLog(logId, space, logMessage, false)
    }


    private fun writeLog(logId: String, space: String = "default", log: String, isSync: Boolean) {

        var finalSpace = space
        // The default parameter only covers an omitted argument, so an explicitly passed empty
        // string still needs this check; for example, space "" becomes "default".
        if (space.isEmpty()) {
            finalSpace = "default"
        }

        val yaLog = com.baidu.yalog.LoggerManager.getLogger(finalSpace)

        debugLog("ubc write a log:--logid--" +
                logId + "---space--" + finalSpace + "--content--" + log)
        yaLog.g(logId, "", log)

        if (isSync) {
            yaLog.flush(false)
        }
    }


    private fun debugLog(message: String) {
        if (UbcHelper.isDebugLogEnabled()) {
            Log.d("UbcLog", message)
        }
    }

}
