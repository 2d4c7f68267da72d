/*
 * Parses the quota-check reply into QuotaOverrunResponse and throws unless one arrives with errno
 * 0. parse delegates to parseQuotaOverrun, which fails with JSONException for a null apiResponse
 * or a null result, maps Gson errors to JSONException or IOException, and routes a nonzero errno
 * through NetworkErrorHandler.
 */
package com.baidu.netdisk.cloudfile.io.parser

import com.baidu.netdisk.cloudfile.io.model.QuotaOverrunResponse
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.torsavio.kotlin.extension.d
import org.json.JSONException
import java.io.IOException

class QuotaOverrunParser : IApiResultParseable<QuotaOverrunResponse> {

    @Throws(RemoteException::class, IOException::class, JSONException::class)
    override fun parse(apiResponse: ApiResponse?): QuotaOverrunResponse {
        return parseQuotaOverrun(apiResponse)
    }

    /**
     * 解析容量是否超额
     * @param apiResponse 数据接口返回结果
     */
    @Throws(IOException::class, RemoteException::class, JSONException::class)
    fun parseQuotaOverrun(apiResponse: ApiResponse?): QuotaOverrunResponse {
        var quotaOverrunResponse: QuotaOverrunResponse? = null
        if (apiResponse != null) {
            try {
                val json = apiResponse.getContent()
                // The value d() returns, not json itself, is what gets parsed.
                val reponseJson = json.d()
                quotaOverrunResponse =
                    JsonUtils.fromJson(reponseJson, QuotaOverrunResponse::class.java)
            } catch (e: JSONException) {
                throw JSONException(e.message)
            } catch (e: JsonIOException) {
                throw IOException(e.message)
            } catch (e: JsonParseException) {
                throw JSONException(e.message)
            } catch (e: IllegalArgumentException) {
                throw JSONException(e.message)
            }
        } else {
            throw JSONException("JsonParser is null")
        }
        if (quotaOverrunResponse == null) {
            throw JSONException(" GetGarbageDupFilesParser JsonParser is null.")
        } else if (quotaOverrunResponse.errno != 0) {
            // Any errno other than 0 is thrown as the exception NetworkErrorHandler builds from
            // the code and the parsed body.
            throw NetworkErrorHandler.createException(
                quotaOverrunResponse.errno.toInt(),
                null,
                quotaOverrunResponse
            )
        }
        return quotaOverrunResponse
    }
}
