/*
 * Turns the body of a diff reply into a CommonRecentDiffResponse. parse delegates to parseDiff,
 * which passes the response content to JsonUtils.fromJson and rethrows Gson and argument errors as
 * JSONException carrying only the message.
 */
package com.baidu.netdisk.recent.service.parser

import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.recent.service.response.CommonRecentDiffResponse
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import java.io.IOException

/**
 * @description  仅负责JSON的组装，不做其他业务数据处理，不得访问网络等操作
 * */
internal class DiffResponseParser : IApiResultParseable<CommonRecentDiffResponse> {
    @Throws(IOException::class)
    override fun parse(response: ApiResponse?): CommonRecentDiffResponse {
        return parseDiff(response)
    }

    /**
     * @description 解析返回内容，Gson解析异常统一转为JSONException
     * */
    @Throws(IOException::class)
    fun parseDiff(response: ApiResponse?): CommonRecentDiffResponse {
        try {
            // A null response gives null content here instead of an immediate failure.
            return JsonUtils.fromJson(response?.content, CommonRecentDiffResponse::class.java)
        } catch (e: JsonSyntaxException) {
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            throw JSONException(e.message)
        } catch (e: JsonParseException) {
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException) {
            throw JSONException(e.message)
        }
    }
}
