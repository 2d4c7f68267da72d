/*
 * Turns a status reply body into a ShareAppealResponse for RequestExecutor. parse hands the
 * content to JsonUtils.fromJson and rethrows any error as an IOException with its message. A null
 * parse result throws JSONException, so callers get a non-null response or an exception.
 */
package com.baidu.netdisk.shareappeal.network

import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.utils.JsonUtils
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull
import com.torsavio.kotlin.extension.fp.Either

import java.io.IOException

import org.json.JSONException

class ShareAppealResponseParser: IApiResultParseable {
    @Throws(IOException::class)
    override fun parseResponse(response: ApiResponse): Any = parse(response)

    @Throws(IOException::class)
    fun parse(response: ApiResponse?): ShareAppealResponse {
        val result: Either<Throwable, ShareAppealResponse?> = try {
            success(JsonUtils.fromJson(response?.content, ShareAppealResponse::class.java))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }

        if (result is Either.Left) {
            val message = result.value.message
            throw IOException(message)
        }

        // Null can reach here only when fromJson returned null, because a Left has already thrown
        // above.
        return result.successOrNull()
                ?: throw JSONException("JsonParser is null")
    }
}
