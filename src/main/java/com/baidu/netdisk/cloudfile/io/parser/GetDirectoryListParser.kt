/*
 * Maps the directory-list reply to GetDirectoryListResponse through JsonUtils, with parse
 * delegating to parseDirectoryList. Unlike the share and quota parsers it checks no errno, so a
 * body carrying an error code is returned as is, and the nullable return type lets a null fromJson
 * result through.
 */
package com.baidu.netdisk.cloudfile.io.parser

import com.baidu.netdisk.cloudfile.io.model.GetDirectoryListResponse
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import java.io.IOException

class GetDirectoryListParser : IApiResultParseable<GetDirectoryListResponse?> {

    @Throws(IOException::class)
    override fun parse(apiResponse: ApiResponse?): GetDirectoryListResponse? {
        return parseDirectoryList(apiResponse)
    }

    /**
     * 解析获取目录列表接口返回的结果
     *
     * @param apiResponse 服务器的请求结果
     * @return 返回结果
     */
    @Throws(IOException::class)
    fun parseDirectoryList(apiResponse: ApiResponse?): GetDirectoryListResponse? {
        if (apiResponse != null) {
            // Gson errors map to JSONException, except JsonIOException, which becomes IOException.
            return try {
                val responseJson = apiResponse.getContent()
                JsonUtils.fromJson(responseJson, GetDirectoryListResponse::class.java)
            } catch (e: JsonSyntaxException) {
                throw JSONException(e.message)
            } catch (e: JsonIOException) {
                throw IOException(e.message)
            } catch (e: JsonParseException) {
                throw JSONException(e.message)
            } catch (e: IllegalArgumentException) {
                throw JSONException(e.message)
            }
        }
        // Reached only for a null apiResponse, since the try block either returns or throws.
        throw JSONException("JsonParser is null")
    }
}
