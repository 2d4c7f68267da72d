/*
 * Parses an ApiResponse body into the class passed at construction, using JsonUtils.fromJson; if
 * the parser returns null, a JSONException is thrown instead of returning null.
 */
package com.baidu.netdisk.business.response

import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.utils.JsonUtils
import org.json.JSONException

/**
 * JSON 响应解析器
 */
class JsonResponseParser<T>(private val responseClazz: Class<T>) : IApiResultParseable<T> {

    override fun parse(response: ApiResponse): T {
        return JsonUtils.fromJson(response.content, responseClazz)
            ?: throw JSONException("BusinessParse JsonParser is null.")
    }
}
