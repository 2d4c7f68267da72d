/*
 * Decodes the raw body of a part-list API response into a FilePartListResponse with Gson and
 * returns it only when errno is 0. parse just forwards to parseResponse. Gson failures are
 * rethrown as JSONException, and a nonzero errno becomes the exception built by
 * NetworkErrorHandler.
 */
package com.baidu.netdisk.transfer.io.parser

import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.transfer.io.model.FilePartListResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

import java.io.IOException

import org.json.JSONException

/**
 * 分片上传预加载结果解析
 */

@Tag("FilePartListParser")
class FilePartListParser : IApiResultParseable {

    @Throws(RemoteException::class, IOException::class, JSONException::class)
    override fun parse(apiResponse: ApiResponse?) = parseResponse(apiResponse)

    @Throws(JSONException::class, RemoteException::class, IOException::class)
    fun parseResponse(response: ApiResponse?): FilePartListResponse {
        val filePartListResponse: FilePartListResponse?
        try {
            d("response.content : " + response?.content)
            filePartListResponse =
                Gson().fromJson(response?.content, FilePartListResponse::class.java)
        } catch (ex: JsonSyntaxException) {
            // Both Gson errors are rewrapped as JSONException so callers only see the exception
            // types this method declares.
            throw JSONException(ex.message)
        } catch (e: IllegalArgumentException) {
            throw JSONException(e.message)
        }
        d("filePartListResponse:$filePartListResponse")
        // Gson gives null for null or empty content, which ends in the JSONException below; with
        // errno 0 the parsed object is returned, and any other errno throws.
        return filePartListResponse?.apply {
            if (errno != 0) {
                throw NetworkErrorHandler.createException(errno, null, this)
            }
        } ?: throw JSONException("FilePartListParser is null.")
    }
}
