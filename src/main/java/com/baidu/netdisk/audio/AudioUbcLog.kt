/*
 * Writes audio-module log lines to the UBC reporter under a task id taken from the current
 * session, and starts on-demand uploads of cached audio and network logs. The writeUbcLog
 * overloads read the calling class, method and line from the thread stack trace. The detailed
 * forms pack these with the statement into JSON through toString. taskId is set at construction
 * and changes only when refreshTaskId runs. activeUpload is separate: it checks the server log
 * config, reports start, success and failure statistics under a fresh random id, and returns that
 * id.
 */
package com.baidu.netdisk.audio

import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.UbcReporter
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.media.common.TimeConstants
import com.baidu.netdisk.preview.video.IUbcLog
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ubc.UbcLogConfig
import com.baidu.netdisk.ubc.log.ActiveUploadRequest
import com.baidu.netdisk.ubc.log.IActiveUploadLogListener
import com.baidu.netdisk.utils.SpanUtils
import com.torsavio.kotlin.extension.expect
import org.json.JSONObject
import java.util.UUID

class AudioUbcLog : IUbcLog {

    /**
     * Read from outside but written only through refreshTaskId, so every log line between
     * refreshes shares one id.
     */
    override var taskId: String = ""
        private set

    /**
     * Ensures taskId holds a session-based value before any log call.
     */
    init {
        refreshTaskId()
    }

    override fun refreshTaskId() {
        taskId = getCurrentTaskId()
    }

    /**
     * 写入ubc日志
     */
    override fun writeUbcLog(layer: Int, statement: String) {
        // Layer 0 reads stack frame 3, and each extra layer moves one frame further from this
        // method. Only the simple class name is kept, so a frame class a.b.Player is logged as
        // 【Player】.
        val clsName = Thread.currentThread().stackTrace[layer + 3].className.split(".").last()
        UbcReporter.logInfo(
            "audio",
            taskId,
            "【$clsName】$statement"
        )
    }

    /**
     * 写入ubc日志
     */
    override fun writeUbcLog(statement: String, extraInfo: String) {
        // Uses the fixed frame 3, the same frame as layer 0 in the other overloads.
        val className = Thread.currentThread().stackTrace[3].className
        val methodName = Thread.currentThread().stackTrace[3].methodName
        val lineNum = Thread.currentThread().stackTrace[3].lineNumber
        UbcReporter.logInfo(
            "audio",
            taskId,
            toString(className, methodName, lineNum, statement, extraInfo)
        )
    }

    /**
     * 写入ubc日志
     *
     * @param layer         调用栈
     */
    override fun writeUbcLog(layer: Int, statement: String, extraInfo: String) {
        val className = Thread.currentThread().stackTrace[layer + 3].className
        val methodName = Thread.currentThread().stackTrace[layer + 3].methodName
        val lineNum = Thread.currentThread().stackTrace[layer + 3].lineNumber
        UbcReporter.logInfo(
            "audio",
            taskId,
            toString(className, methodName, lineNum, statement, extraInfo)
        )
    }

    override fun toString(
        className: String,
        methodName: String,
        lineNum: Int,
        statement: String,
        extraInfo: String,
    ): String {
        val logJson = JSONObject()
        logJson.put("ClassName", className)
        logJson.put("MethodName", methodName)
        logJson.put("LineNum", lineNum)
        logJson.put("Statement", statement)
        logJson.put("ExtraInfo", extraInfo)
        return logJson.toString()
    }

    /**
     * 直接用一个json拼装好的日志作为Ubc日志，不再需要在外面套一层extraInfo
     */
    override fun writeUbcLogWithJsonMsg(jsonMessage: String) {
        // Sends an empty task id instead of taskId, and the message is passed through unchanged.
        UbcReporter.logInfo("audio", "", jsonMessage)
    }

    /**
     * Returns an empty string when the server config forbids active upload. Otherwise it returns
     * the new random upload id, which also tags the start, success and failure statistics.
     */
    fun activeUpload(fromSource: String): String {
        //开始上报
        val config = UbcLogConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.UBC_LOG_CONFIG))
        if (!config.canActiveUploadLog) {
            KernelLog.d("VideoUbcLog", "不能主动上报日志")
            return ""
        }

        KernelLog.d("VideoUbcLog", "触发音频日志主动上报")

        val maxCacheSize = config.activeUploadMaxSize
        // The window runs from some days back to some minutes ahead. For example, an interval of 3
        // and an add of 10 gives a window from three days ago to ten minutes from now.
        val endTime = System.currentTimeMillis() + config.activeUploadEndTimeAddMinutes * TimeConstants.getOneMinuteMillis()
        val startTime =
            System.currentTimeMillis() - config.activeUploadStartTimeInterval * TimeConstants.getOneDayMillis()
        // Computed once, before the upload starts, and used only to choose the failure event key.
        val playWithin = isVideoPlayWithin(startTime, endTime)
        val modules = mutableListOf<String>().apply {
            add(AudioConstants.SOURCE_AUDIO)
            add("network")
        }

        val videoUploadTaskId = newTaskId()
        UBCStatistics.onEventStatistics(
            "2257",
            "video",
            "start_upload",
            "",
            "",
            fromSource,
            buildDataIdJson(videoUploadTaskId)
        )
        UbcReporter.logRecord(
            ActiveUploadRequest(
                AudioConstants.SOURCE_AUDIO,
                videoUploadTaskId,
                modules,
                maxCacheSize,
                startTime,
                endTime,
                object : IActiveUploadLogListener {
                    override fun onSuccess() {
                        UBCStatistics.onEventStatistics(
                            "2257",
                            "video",
                            "result_suc",
                            "",
                            "",
                            fromSource,
                            buildDataIdJson(videoUploadTaskId)
                        )
                        KernelLog.d(
                            "VideoUbcLog",
                            "active upload log success"
                        )
                    }

                    override fun onFailure(result: String) {
                        UBCStatistics.onEventStatistics(
                            "2257",
                            "video",
                            if (playWithin) "result_fail" else "result_fail_n",
                            "",
                            result,
                            fromSource,
                            buildDataIdJson(videoUploadTaskId)
                        )
                        KernelLog.d(
                            "VideoUbcLog",
                            "active upload log failed, result: $result"
                        )
                    }
                }
            )
        )
        return videoUploadTaskId
    }

    /**
     * 判断日志记录时间是否在用户浏览视频的时间内
     *
     * @param start 起始时间
     * @param end   结束时间
     */
    private fun isVideoPlayWithin(start: Long, end: Long): Boolean {
        val lastVideoPlayTime = AppConfig2.getInstance().getLong("key_last_time_enter_video_play_activity")
        // The start bound is inclusive and the end bound is exclusive.
        return start <= lastVideoPlayTime && end > lastVideoPlayTime
    }

    fun getCurrentTaskId(): String {
        // Falls back to the current epoch milliseconds as text when there is no session id.
        return SpanUtils.getSessionId() ?: (System.currentTimeMillis()).toString()
    }

    private fun newTaskId(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Returns the same JSONObject after trying to add the dataId key.
     */
    private fun buildDataIdJson(dataId: String): JSONObject {
        return JSONObject().run {
            expect {
                put("dataId", dataId)
            }
            this
        }
    }
}
