/*
 * Writes video-space UBC log lines and starts on-demand uploads of recent logs. Every diagnostic
 * line is tagged with the session id in taskId. That id is read when the object is built and again
 * on each refreshTaskId call. The writeUbcLog overloads read the caller's class, method and line
 * from the thread stack, and toString packs them into JSON. activeUpload checks the server config,
 * makes a fresh upload id, and records start and result statistics under that same id.
 */
package com.baidu.netdisk.media.video

import com.baidu.netdisk.UbcReporter
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.media.common.TimeConstants
import com.baidu.netdisk.preview.video.IUbcLog
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ubc.UbcLogConfig
import com.baidu.netdisk.ubc.log.ActiveUploadRequest
import com.baidu.netdisk.ubc.log.IActiveUploadLogListener
import com.baidu.netdisk.utils.SpanUtils
import com.torsavio.kotlin.extension.e
import org.json.JSONException
import org.json.JSONObject

/**
 * 视频播放场景 UBC 日志工具
 *
 * - 支持方法级埋点（className + methodName + lineNum）
 *
 * UBC 日志空间：video
 */
class VideoUbcLog : IUbcLog {

    /**
     * Holds the session id sent with every writeUbcLog line. Only refreshTaskId changes it;
     * writeUbcLogWithJsonMsg sends an empty id instead.
     */
    override var taskId: String = ""
        private set

    /**
     * The initializer above runs first and sets "". This block then replaces it, so the first log
     * line already carries a real id.
     */
    init {
        refreshTaskId()
    }

    override fun refreshTaskId() {
        taskId = getCurrentTaskId()
    }

    // region IUbcLog 基础日志

    override fun writeUbcLog(layer: Int, statement: String) {
        // Reads the stack frame at index layer + 3, so a larger layer names a caller further out.
        // Only the simple name is kept: "a.b.Player" becomes "Player", and a nested
        // "a.b.Player$Inner" keeps "Player$Inner".
        val className = Thread.currentThread().stackTrace[layer + 3].className.split(".").last()
        val extraInfo = "${statement}"
        UbcReporter.logInfo(VideoUbcConstants.VIDEO_UBC_LOG_SPACE, taskId, "【${className}】$extraInfo")
    }

    @Throws(JSONException::class)
    override fun writeUbcLog(statement: String, extraInfo: String) {
        UbcReporter.logInfo(
            VideoUbcConstants.VIDEO_UBC_LOG_SPACE,
            taskId,
            toString(
                Thread.currentThread().stackTrace[3].className,
                Thread.currentThread().stackTrace[3].methodName,
                Thread.currentThread().stackTrace[3].lineNumber,
                statement,
                extraInfo
            )
        )
    }

    @Throws(JSONException::class)
    override fun writeUbcLog(layer: Int, statement: String, extraInfo: String) {
        UbcReporter.logInfo(
            VideoUbcConstants.VIDEO_UBC_LOG_SPACE,
            taskId,
            toString(
                Thread.currentThread().stackTrace[layer + 3].className,
                Thread.currentThread().stackTrace[layer + 3].methodName,
                Thread.currentThread().stackTrace[layer + 3].lineNumber,
                statement,
                extraInfo
            )
        )
    }

    /**
     * Overloads toString with five arguments rather than overriding Any.toString. For example,
     * ("a.B", "play", 42, "s", "x") gives
     * {"ClassName":"a.B","MethodName":"play","LineNum":42,"Statement":"s","ExtraInfo":"x"}.
     */
    @Throws(JSONException::class)
    override fun toString(
        className: String,
        methodName: String,
        lineNum: Int,
        statement: String,
        extraInfo: String
    ): String {
        val jsonObject = JSONObject().apply {
            put("ClassName", className)
            put("MethodName", methodName)
            put("LineNum", lineNum)
            put("Statement", statement)
            put("ExtraInfo", extraInfo)
        }
        return jsonObject.toString()
    }
    // endregion

    // region IUbcLog UBC 行为日志

    override fun writeUbcLogWithJsonMsg(jsonMessage: String) {
        // The message is sent as given, with an empty task id rather than the session taskId.
        UbcReporter.logInfo(VideoUbcConstants.VIDEO_UBC_LOG_SPACE, "", jsonMessage)
    }
    // endregion

    // region 主动上报

    /**
     * 视频模块主动上报指定时间范围内的 UBC 日志
     *
     * 触发逻辑：
     * 1. 读取服务端 UBC_LOG_CONFIG 配置
     * 2. 检查是否允许主动上报
     * 3. 计算上报时间范围，判断该范围内是否进入过视频播放页
     * 4. 生成 taskId，按 video、network 空间提交上报
     *
     * @param fromSource 来源标记
     * @return 生成的 taskId，不能上报时返回空字符串
     */
    fun activeUpload(fromSource: String): String {
        val configJson = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.UBC_LOG_CONFIG)
        val config = UbcLogConfig(configJson)
        // When the server config forbids it, nothing is recorded or uploaded and the caller gets
        // an empty string.
        if (!config.canActiveUploadLog) {
            Logger2.d("VideoUbcLog", "不能主动上报日志")
            return ""
        }
        Logger2.d("VideoUbcLog", "触发视频日志主动上报")

        val maxSize = config.activeUploadMaxSize
        // The window runs from some days in the past to a few minutes in the future. With
        // AddMinutes 5 and StartTimeInterval 3, it spans from 3 days before now to 5 minutes after
        // now.
        val endTime = System.currentTimeMillis() + config.activeUploadEndTimeAddMinutes * TimeConstants.getOneMinuteMillis()
        val startTime = System.currentTimeMillis() - config.activeUploadStartTimeInterval * TimeConstants.getOneDayMillis()

        // Worked out before the upload starts, but read only by onFailure to choose between the
        // two failure event names.
        val hasEnteredRecently = wasRecentlyEnteredVideo(startTime, endTime)

        val activeUploadsCopy = mutableListOf<String>().apply {
            this.add("video")
            this.add("network")
        }
        // A new id for each upload, so the events of two uploads are told apart.
        val taskId = newTaskId()
        // The start event and both result events carry the same dataId as the upload request, so
        // the three can be matched up.
        UBCStatistics.onEventStatistics("2257", "video", "start_upload", "", "", fromSource, buildDataIdJson(taskId))

        // taskId here is the new local id, which hides the property; the session taskId is left
        // unchanged.
        UbcReporter.logRecord(
            ActiveUploadRequest(
                type = "video",
                dataId = taskId,
                spaceList = activeUploadsCopy,
                maxSize = maxSize,
                startTime = startTime,
                endTime = endTime,
                listener = object : IActiveUploadLogListener {
                    override fun onSuccess() {
                        UBCStatistics.onEventStatistics("2257", "video", "result_suc", "", "", fromSource, buildDataIdJson(taskId))
                        Logger2.d("VideoUbcLog", "active upload log success")
                    }

                    override fun onFailure(result: String) {
                        // result_fail means the video page was entered inside the window, and
                        // result_fail_n means it was not. The failure text goes in the fifth
                        // argument.
                        UBCStatistics.onEventStatistics("2257", "video", if (hasEnteredRecently) "result_fail" else "result_fail_n", "", result, fromSource, buildDataIdJson(taskId))
                        Logger2.d("VideoUbcLog", "active upload log failed, result: $result")
                    }
                }
            )
        )
        // Returns the same id that the request and the statistics use, so the caller can match
        // them.
        return taskId
    }

    /**
     * 判断在指定时间范围内是否进入过视频播放页
     */
    private fun wasRecentlyEnteredVideo(startTime: Long, endTime: Long): Boolean {
        val lastEnterTime = AppConfig2.getPreferences().getLong("key_last_time_enter_video_play_activity")
        // The start is inclusive and the end is exclusive. A lastEnterTime equal to endTime counts
        // as not entered.
        return startTime <= lastEnterTime && endTime > lastEnterTime
    }

    private fun getCurrentTaskId(): String {
        // Uses the session id when there is one. Otherwise it falls back to the current time in
        // milliseconds as text.
        return SpanUtils.getSessionId() ?: "${System.currentTimeMillis()}"
    }

    private fun newTaskId(): String {
        return SpanUtils.randomUuid()
    }

    private fun buildDataIdJson(taskId: String): JSONObject =
        JSONObject().apply {
            // If put fails, the error is logged and an object without dataId is returned, so
            // statistics still go out.
            runCatching { put("dataId", taskId) }.onFailure { it.e() }
        }
    // endregion
}
