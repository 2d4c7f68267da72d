/*
 * Turns the raw content of an API response into a DiscernReportResponse through the Gson-based
 * JsonUtils. Gson and argument errors become the checked JSONException or IOException that callers
 * handle. parse is the interface entry point and only delegates to parseReportResponse.
 */
package com.baidu.netdisk.discern.api.parser

import com.baidu.netdisk.discern.api.reponse.DiscernReportResponse
import com.baidu.netdisk.kernel.log.Logger2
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
 *  Discern report api response parser
 */
class DiscernReportParser: IApiResultParseable<Any> {
    override fun parse(response: ApiResponse): Any? {
        return parseReportResponse(response)
    }

    @Throws(
        JSONException::class,
        IOException::class,
        RemoteException::class)
    fun parseReportResponse(response: ApiResponse): DiscernReportResponse {
        val result = response.content
        Logger2.d(TAG, "result : " + result)
        try {
            return JsonUtils.fromJson(result, DiscernReportResponse::class.java)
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

    companion object {
        const val TAG = "DiscernReportParser"
    }

}
