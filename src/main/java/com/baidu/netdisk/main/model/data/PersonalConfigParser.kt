/*
 * Maps an ApiResponse body to PersonalConfigResponse. It either returns a non-null object whose
 * errno is 0 or throws MonitorNetworkException. Mapping failures are caught into an Either and
 * only logged, so their own exception types never leave this method.
 */
package com.baidu.netdisk.main.model.data

import android.util.Log
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.ubc.log.task.MonitorJsonException
import com.baidu.netdisk.ubc.log.task.MonitorNetworkException
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.JsonParseException
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull
import java.io.IOException

class PersonalConfigParser : IApiResultParseable<PersonalConfigResponse> {
    @Throws(IOException::class)
    override fun parse(apiResponse: ApiResponse?): PersonalConfigResponse = parseConfigResponse(apiResponse)

    @Throws(IOException::class)
    fun parseConfigResponse(apiResponse: ApiResponse?): PersonalConfigResponse {
        val content = apiResponse?.content
        val result: Either<Throwable, PersonalConfigResponse?> = try {
            success(JsonUtils.fromJson(content, PersonalConfigResponse::class.java))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        when (result) {
            is Either.Left -> {
                val e = result.value
                if (e is JsonParseException) {
                    // 只创建，不抛出
                    MonitorJsonException(0, Log.getStackTraceString(e))
                }
            }

            is Either.Right -> {
            }
        }
        // A Left gives null here, so a failed mapping and a null mapping both throw with errno 0.
        // A mapped body with errno 3 throws with 3; the raw content is passed along in every case.
        val response = result.successOrNull()
        if (response == null || response.errno != 0) {
            throw MonitorNetworkException(response?.errno ?: 0, content)
        }
        return response
    }
}
