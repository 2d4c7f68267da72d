/*
 * Turns an ApiResponse body into an ApiResult (MainConfigResponse) through JsonUtils, and raises a
 * typed exception on each failure path. parse delegates to parseApiResult. That method wraps the
 * mapping in an Either, then either throws or returns the mapped object, which may be null.
 */
package com.baidu.netdisk.main.model.data

import android.util.Log
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.ubc.log.task.MonitorJsonException
import com.baidu.netdisk.ubc.log.task.MonitorNetworkException
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.JsonParseException
import com.torsavio.amis.config.MainConfigResponse as ApiResult
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

class ConfigDataParser : IApiResultParseable<ApiResult> {
    @Throws(IOException::class, JSONException::class)
    override fun parse(response: ApiResponse?): ApiResult? = parseApiResult(response)

    @Throws(IOException::class, JSONException::class)
    fun parseApiResult(response: ApiResponse?): ApiResult? {
        val content = response?.content?.d("parser")
        // Catching Throwable folds every mapping error into Left, so the when below can pick which
        // exception to raise.
        val result: Either<Throwable, ApiResult?> = try {
            success(JsonUtils.fromJson(content, ApiResult::class.java))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        return when (result) {
            is Either.Left -> {
                val e = result.value
                if (e is JsonParseException) {
                    throw MonitorJsonException(0, Log.getStackTraceString(e))
                }
                // When the failure is not a Gson parse error, the raw body is parsed again with
                // org.json to read errno; a body that is not JSON makes this line throw
                // JSONException. For {"errno":2}, errno 2 goes to NetworkErrorHandler; when errno
                // is absent or 0, the original message is rethrown as JSONException.
                val errno = JSONObject(content).optInt("errno")
                if (errno != 0) {
                    throw NetworkErrorHandler.createException(errno, null, null)
                } else {
                    throw JSONException(e.message)
                }
            }

            is Either.Right -> {
                val apiResult = result.successOrNull()
                // A mapped result with a non-zero errno is raised together with the raw body; a
                // null result is returned as null.
                if (apiResult != null && apiResult.errno != 0) {
                    throw MonitorNetworkException(apiResult.errno, content)
                }
                apiResult
            }
        }
    }
}
