/*
 * Serializes a business callback as a callbackId plus a data object holding code, msg and an
 * optional result, returned as JSON text for the H5 side.
 */
package com.baidu.netdisk.ui.webview.hybrid.call

import com.torsavio.kotlin.extension.catch
import com.torsavio.kotlin.extension.successOrDefault
import org.json.JSONObject

/**
 * 业务回调
 */
class CallbackResponse2(private val callbackId: String, val code: Int, val msg: String?, val result: JSONObject?) : ICallEntity {
    override fun toJson(): String {
        val json = JSONObject()
        val data = JSONObject()

        // A null msg is written as an empty string, and a null result leaves the result key out
        // entirely, e.g. code 0, msg null gives data {"code":0,"msg":""}.
        return catch {
            data.put("code", code)
            data.put("msg", msg ?: "")
            result?.apply {
                data.put("result", result)
            }
            json.put("callbackId", callbackId)
            json.put("data", data)
            json
        }.successOrDefault(json).toString()
    }
}
