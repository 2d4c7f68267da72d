/*
 * Parses an ApiResponse's content into GetBindInfoResponse through JsonUtils. Gson syntax, parse
 * and argument errors are rewrapped as JSONException, and Gson I/O errors as IOException. Unlike
 * the pmall code parser, it checks neither for a null result nor for an errno.
 */
package com.baidu.netdisk.share.io.parser

import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.share.io.model.GetBindInfoResponse
import com.baidu.netdisk.utils.JsonUtils as JsonFormat
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import org.json.JSONException
import java.io.IOException

@Tag("GetBindInfoParser")
class GetBindInfoParser : IApiResultParseable<GetBindInfoResponse>{
    override fun parse(response: ApiResponse?): GetBindInfoResponse {
        return parseResponse(response)
    }

    /**
     * 解析获取绑定信息体
     * @param response 响应体
     * @return [GetBindInfoResponse] 获取绑定信息体
     * @throws: 抛出解析过程中的异常
     */
    @Throws(IOException::class)
    fun parseResponse(response: ApiResponse?): GetBindInfoResponse {
        try {
            // A null response gives null content, which is still passed to fromJson, so the
            // outcome in that case depends on JsonUtils.
            val content = response?.content
            d("content")
            return  JsonFormat.fromJson(content, GetBindInfoResponse::class.java)
        } catch (e: JsonSyntaxException) {
            // This catch sits ahead of JsonParseException, its Gson superclass, so the
            // JsonIOException case below still maps to IOException.
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            throw IOException(e.message)
        } catch (e: JsonParseException) {
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException) {
            throw JSONException(e.message)
        }
    }
}
