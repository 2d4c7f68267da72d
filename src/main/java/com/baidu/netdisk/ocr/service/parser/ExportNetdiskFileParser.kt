/*
 * Converts the raw body of the create-file call into an OCRExportNetdiskFileResponse through
 * JsonUtils, remapping Gson failures so callers see only JSONException or IOException.
 * JsonSyntaxException and JsonIOException both extend JsonParseException, so they are caught
 * before it. This order keeps IO failures reported as IOException.
 */
package com.baidu.netdisk.ocr.service.parser

import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.ocr.service.response.OCRExportNetdiskFileResponse
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import java.io.IOException

/**
 * 解析导出网盘文件接口的返回结果，Gson 解析异常转换为 JSONException / IOException
 */
class ExportNetdiskFileParser : IApiResultParseable<OCRExportNetdiskFileResponse> {
    @Throws(IOException::class)
    override fun parse(response: ApiResponse): OCRExportNetdiskFileResponse {
        val content = response.content
        return try {
            JsonUtils.fromJson(content, OCRExportNetdiskFileResponse::class.java)
        } catch (e: JsonSyntaxException) {
            // Only the message carries over to the new exception; the Gson exception itself is not
            // attached.
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            throw IOException(e.message)
        } catch (e: JsonParseException) {
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException raised while parsing is also reported as a JSON error.
            throw JSONException(e.message)
        }
    }
}
