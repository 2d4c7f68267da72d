/*
 * Turns an ApiResponse body into a DecodePmallPanCodeResponse through JsonUtils. Gson errors and
 * argument errors are rewrapped as JSONException or IOException. A parsed object whose errno is
 * not 0 is never returned; instead the exception NetworkErrorHandler creates from that errno is
 * thrown. parse only delegates to parseResponse.
 */
package com.baidu.netdisk.share.io.parser

import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.network.response.BaseResponse
import com.baidu.netdisk.share.io.model.DecodePmallPanCodeResponse
import com.baidu.netdisk.utils.JsonUtils as JsonFormat
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import java.io.IOException

class DecodePmallPanCodeParser : IApiResultParseable<DecodePmallPanCodeResponse> {
    override fun parse(response: ApiResponse): DecodePmallPanCodeResponse {
        return parseResponse(response)
    }

    /**
     * 解析 Pmall 网盘码解码响应
     * @param response 响应体
     * @return [DecodePmallPanCodeResponse] 解码响应体
     * @throws: 抛出解析过程中的异常
     */
    @Throws(JSONException::class, RemoteException::class, IOException::class)
    fun parseResponse(response: ApiResponse): DecodePmallPanCodeResponse {
        var ppTResponse: DecodePmallPanCodeResponse?
        try {
            ppTResponse = JsonFormat.fromJson(response.content, DecodePmallPanCodeResponse::class.java)
        } catch (e: JsonSyntaxException) {
            // JsonSyntaxException and JsonIOException are Gson subclasses of JsonParseException,
            // so they are caught first. Without that order, an I/O failure would be reported as
            // JSONException instead of IOException.
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            throw IOException(e.message)
        } catch (e: JsonParseException) {
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException) {
            throw JSONException(e.message)
        }
        // A null parse result is reported as a JSONException prefixed with TAG rather than being
        // returned.
        if (ppTResponse==null) {
            throw JSONException(TAG + " JsonParser is null.");
        } else if (ppTResponse!!.errno != 0) {
            throw NetworkErrorHandler.createException(ppTResponse!!.errno, null, ppTResponse as BaseResponse)
        }
        return ppTResponse

    }

    companion object {
        private const val TAG = "DecodePmallPanCodeParser"
    }
}
