/*
 * Maps a response body to an object of the class given at construction, so one parser serves any
 * response type.
 */
package com.baidu.netdisk.account.io.parser

import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.utils.JsonUtils
import org.json.JSONException
import java.io.IOException

/**
 * describe: 通用的数据解析器，将返回内容映射为指定类型的对象
 *
 */
class GenericJsonParser<T : Any>(
        private val responseClazz: Class<T>
) : IApiResultParseable<T> {

    @Throws(IOException::class)
    override fun parse(response: ApiResponse): T {
        // A null result from fromJson becomes a JSONException, so callers never receive null.
        return JsonUtils.fromJson<T>(response.content, responseClazz) ?:
                throw JSONException(
                        "BusinessParse JsonParser is null."
                )
    }
}
