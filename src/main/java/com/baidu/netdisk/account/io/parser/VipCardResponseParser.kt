/*
 * Turns a response body into a VipCardResponse, with parse forwarding to parseVipCardResponse. A
 * mapping failure surfaces as a JSONException carrying the original message, and an empty result
 * as an IOException. Unlike the identity parser, nothing is reported to statistics.
 */
package com.baidu.netdisk.account.io.parser

import com.baidu.netdisk.account.io.model.VipCardResponse
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.utils.JsonUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.expect
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.successOrNull
import org.json.JSONException
import java.io.IOException

@Tag("VipCardParser")
class VipCardResponseParser : IApiResultParseable<VipCardResponse> {

    @Throws(RemoteException::class, IOException::class, JSONException::class)
    override fun parse(response: ApiResponse?): VipCardResponse {
        return parseVipCardResponse(response)
    }

    @Throws(JSONException::class, RemoteException::class, IOException::class)
    fun parseVipCardResponse(response: ApiResponse?): VipCardResponse {
        // Errors thrown while mapping are held as Either.Left and converted below.
        val result = expect<VipCardResponse, Throwable> {
            JsonUtils.fromJson(response?.content, VipCardResponse::class.java)
        }
        when (result) {
            is Either.Left -> throw JSONException(result.value.message)
            else -> {}
        }
        // This point is reached only after a successful mapping, and a missing value still fails
        // with IOException.
        return result.successOrNull() ?: throw IOException("VipCardParser JsonParser is null.")
    }
}
