/*
 * Converts the raw body of the OCR call into an OCRImageToWordResponse through JsonUtils. It maps
 * Gson's syntax, parse and argument errors to JSONException and its IO errors to IOException. The
 * two subclasses of JsonParseException are caught before their parent, so each one keeps its
 * specific mapping.
 */
package com.baidu.netdisk.ocr.service.parser

import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.ocr.service.response.OCRImageToWordResponse
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import java.io.IOException

/**
 * 解析图片转文字接口的返回结果，Gson 解析异常转换为 JSONException / IOException
 */
class OCRImageToWordParser : IApiResultParseable<OCRImageToWordResponse> {
    @Throws(IOException::class)
    override fun parse(response: ApiResponse): OCRImageToWordResponse {
        val content = response.content
        return try {
            JsonUtils.fromJson(content, OCRImageToWordResponse::class.java)
        } catch (e: JsonSyntaxException) {
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            // Only the message survives the conversion; the Gson exception is not chained as the
            // cause.
            throw IOException(e.message)
        } catch (e: JsonParseException) {
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException) {
            throw JSONException(e.message)
        }
    }
}
