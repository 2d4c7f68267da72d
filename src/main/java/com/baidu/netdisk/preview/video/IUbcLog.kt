/*
 * Contract for writing log statements with an optional layer and extra info. It also carries a
 * task ID that refreshTaskId renews. Implementations must be Serializable, and the extra-info
 * variants may throw JSONException.
 */
package com.baidu.netdisk.preview.video

import org.json.JSONException
import java.io.Serializable

// UBC 日志写入接口
interface IUbcLog : Serializable {
    fun writeUbcLog(layer: Int, statement: String)

    @Throws(JSONException::class)
    fun writeUbcLog(layer: Int, statement: String, extraInfo: String)

    @Throws(JSONException::class)
    fun writeUbcLog(statement: String, extraInfo: String)

    fun writeUbcLogWithJsonMsg(jsonMessage: String)

    val taskId: String

    fun refreshTaskId()

    @Throws(JSONException::class)
    fun toString(className: String, methodName: String, lineNum: Int, statement: String, extraInfo: String): String

}
