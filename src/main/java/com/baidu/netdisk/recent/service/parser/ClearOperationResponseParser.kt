/*
 * Turns the body of a clear-operation reply into a CommonRecentClearOperationResponse. parse
 * delegates to parseClearOperation, which hands the response content to JsonUtils.fromJson. Any
 * parse failure is rethrown as JSONException carrying only the original message, so callers see a
 * single exception type.
 */
package com.baidu.netdisk.recent.service.parser

import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.recent.service.response.CommonRecentClearOperationResponse
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import java.io.IOException

/**
 * @description  仅负责JSON的组装，不做其他业务数据处理，不得访问网络等操作
 * */
internal class ClearOperationResponseParser : IApiResultParseable<CommonRecentClearOperationResponse> {
    @Throws(IOException::class)
    override fun parse(response: ApiResponse?): CommonRecentClearOperationResponse {
        return parseClearOperation(response)
    }

    /**
     * @description 解析返回内容，Gson解析异常统一转为JSONException
     * */
    @Throws(IOException::class)
    fun parseClearOperation(response: ApiResponse?): CommonRecentClearOperationResponse {
        try {
            // With a null response, null content is passed on to fromJson rather than failing at
            // this point.
            return JsonUtils.fromJson(response?.content, CommonRecentClearOperationResponse::class.java)
        } catch (e: JsonSyntaxException) {
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            throw JSONException(e.message)
        } catch (e: JsonParseException) {
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException) {
            throw JSONException(e.message)
        } catch (e: IllegalStateException) {
            throw JSONException(e.message)
        }
    }
}
