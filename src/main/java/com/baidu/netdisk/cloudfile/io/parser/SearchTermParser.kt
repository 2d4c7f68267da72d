/*
 * Decodes a word-segmentation response into SearchTermResponse and returns it only when errno is
 * 0. parse delegates to parseSearchTerm, which logs the raw JSON, maps Gson failures to
 * JSONException or IOException, and turns a nonzero errno into the network layer's exception.
 */
package com.baidu.netdisk.cloudfile.io.parser

import com.baidu.netdisk.cloudfile.io.model.SearchTermResponse
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import java.io.IOException

/**
 *message:分词结果解析器
 */
class SearchTermParser : IApiResultParseable<SearchTermResponse> {
    @Throws(RemoteException::class, IOException::class, JSONException::class)
    override fun parse(response: ApiResponse?): SearchTermResponse {
        return parseSearchTerm(response)
    }

    @Throws(IOException::class, JSONException::class, RemoteException::class)
    fun parseSearchTerm(response: ApiResponse?): SearchTermResponse {
        // A null response is reported as JSONException, so callers get one error type for both
        // missing and malformed input.
        if (response == null) {
            throw JSONException("JsonParser is null")
        }
        val searchTermResponse: SearchTermResponse? = try {
            val json = response.content
            KernelLog.d("Search-Module", "分词结果 $json")
            JsonUtils.fromJson(json, SearchTermResponse::class.java)
        } catch (e: JsonSyntaxException) {
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            throw IOException(e.message)
        } catch (e: JsonParseException) {
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException) {
            throw JSONException(e.message)
        }

        if (searchTermResponse == null) {
            throw JSONException("SearchTermParser JsonParser is null.")
        } else if (searchTermResponse.errno != 0) {
            // No error message is passed, so the created exception carries only errno and the
            // response object, unlike SearchDiffParser, which also passes errmsg.
            val e = NetworkErrorHandler.createException(
                searchTermResponse.errno, null, searchTermResponse
            )
            throw e
        }
        return searchTermResponse
    }


}
