/*
 * Builds the flat JSON record used for non-JSON log messages, filling a fixed set of keys.
 */
package com.baidu.netdisk.ubc.log.task

import org.json.JSONObject

/**
 * Description: UBC日志组装类
 *
 */
object UbcLogBuilder {

    const val timestampKey = "timestamp"
    const val uidKey = "uid"
    const val clientTypeKey = "clientType"
    const val deviceModelKey = "deviceModel"
    const val typeKey = "type"
    const val levelKey = "level"
    const val sessionIdKey = "sessionID"
    const val moduleIdKey = "moduleID"
    const val taskIdKey = "taskID"
    const val messageKey = "message"


    /**
     * 其他参数
     */
    const val otherKey = "other"
    const val defaultKey = "default"


    fun createSingleLog(timestamp: String, uid: String?,
                        clientType: String?, type: String,
                        level: String, sessionId: String,
                        moduleId: String, taskId: String?,
                        message: String): JSONObject {

        val jsonObject: JSONObject = JSONObject()
        jsonObject.put(timestampKey, timestamp)
        // Nullable uid, client type and task id are written as empty strings, so their keys stay
        // present; a null put would remove the key instead.
        jsonObject.put(uidKey, orEmpty(uid))
        jsonObject.put(clientTypeKey, orEmpty(clientType))
        jsonObject.put(deviceModelKey, "")
        jsonObject.put(typeKey, type)
        jsonObject.put(levelKey, level)
        jsonObject.put(sessionIdKey, sessionId)
        jsonObject.put(moduleIdKey, moduleId)
        jsonObject.put(taskIdKey, orEmpty(taskId))
        // message is stored as a plain string value, so any structured text ends up escaped inside
        // the record rather than nested.
        jsonObject.put(messageKey, message)
        return jsonObject
    }

    fun orEmpty(str: String?): String {
        return str ?: ""
    }

}
