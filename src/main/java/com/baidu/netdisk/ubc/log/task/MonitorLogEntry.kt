/*
 * Assembles one monitor-type log record as a JSONObject in the layout shown below. Most fields are
 * captured once, at construction: the millisecond timestamp (reused as task id), uid, client type
 * and the stored session id. A MonitorErrorInfo and an OtherParams are also built from the
 * constructor arguments. toJSONObject copies these in with the level fixed to INFO and nests the
 * two sub-objects under "message" and "other".
 */
package com.baidu.netdisk.ubc.log.task

import com.baidu.netdisk.component.analytics.StatisticsMgr
import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.network.request.RequestCommonParams
import com.baidu.netdisk.ubc.log.LogLevel
import com.baidu.netdisk.ubc.log.LogType
import com.torsavio.kotlin.extension.e
import org.json.JSONObject

/**
 * 资源日志监控格式
 * Description:
 *
 * {
 * "type": "", "level": "",
 * "sessionID": "", "moduleID": "",
 * "operation": "",
 * "taskID": "",
 * "uid": "",
 * "clientType": "",
 * "timestamp": "", # ms级时间戳
 * "message": {
 * "err": 0,
 * "errno": 0,
 * "errmsg": "",
 * "membership": "0"
 * },
 * "other": {
 * "Astring": "",
 * "Bstring": "",
 * "Cstring": "",
 * "Dstring": ""
 * }
 * }
 */
class MonitorLogEntry(private val moduleID: String, private val operation: String,
                      err: Int, errorNumber: Int, errorMessage: String,
                      vipType: Int, extraErrorNumber: Int?, other: List<String>?) {

    /**
     * Timestamp and taskId come from this one reading, so two entries built in the same
     * millisecond share a task id.
     */
    private val timeStamp = System.currentTimeMillis().toString()

    private val uid: String? = StatisticsMgr.getUid()

    /**
     * A null from the helper falls back to an empty string here and for sessionId; uid alone stays
     * nullable.
     */
    private val clientType: String = RequestCommonParams.getClientType() ?: ""

    private val type: String = LogType.MONITOR.type.toString()

    private val sessionId: String = AppConfig2.getInstance().getString("key_start_seesion_id") ?: ""

    private val taskId = timeStamp
    private val errorInfo: MonitorErrorInfo = MonitorErrorInfo(err, errorNumber, errorMessage, vipType, extraErrorNumber)
    private val otherParams: OtherParams = OtherParams(other)


    fun toJSONObject(): JSONObject {

        // On any failure the result is an empty JSONObject rather than an exception.
        return kotlin.runCatching {
            val json = JSONObject()
            json.put(TYPE, type)
            json.put(LEVEL, LogLevel.INFO.level)
            json.put(SESSIONID, sessionId)
            json.put(MODULEID, moduleID)
            json.put(OPERATION, operation)
            json.put(TASKID, taskId)
            // When uid is null, JSONObject.put removes the key instead of storing null, so "uid"
            // is absent from the output.
            json.put(UID, uid)
            json.put(CLIENTTYPE, clientType)
            json.put(TIMESTAMP, timeStamp)
            // putOpt skips null values, but both sub-objects fall back to an empty JSONObject, so
            // "message" and "other" are present whenever this block completes.
            json.putOpt(MESSAGE, errorInfo.toJSONObject())
            json.putOpt(OTHER, otherParams.toJSONObject())
            return@runCatching json
        }.onFailure { it.e() }.getOrDefault(JSONObject())
    }

    companion object {

        private const val TYPE = "type"
        private const val LEVEL = "level"
        private const val SESSIONID = "sessionID"
        private const val MODULEID = "moduleID"
        private const val OPERATION = "operation"
        private const val TASKID = "taskID"
        private const val UID = "uid"
        private const val CLIENTTYPE = "clientType"
        private const val TIMESTAMP = "timestamp"
        private const val MESSAGE = "message"
        private const val OTHER = "other"
    }

}
