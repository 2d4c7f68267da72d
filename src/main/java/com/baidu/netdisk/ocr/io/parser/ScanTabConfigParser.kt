/*
 * Parses the scan-tab response body into ScanTabConfigResponse and caches the raw body in
 * AppConfig4 under "key_scan_tab_config". Gson and argument errors are rethrown as JSONException
 * or IOException, the types the parser declares. Any case that yields no object or no data list
 * ends in a JSONException rather than a null return.
 */
package com.baidu.netdisk.ocr.io.parser

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.ocr.io.model.ScanTabConfigResponse
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import org.json.JSONException
import java.io.IOException

@Tag("GetScanTabConfigParser")
class ScanTabConfigParser : IApiResultParseable<ScanTabConfigResponse?> {
    @Throws(RemoteException::class, IOException::class, JSONException::class)
    override fun parse(
        response: ApiResponse
    ): ScanTabConfigResponse? {
        return parseResponse(response)
    }

    @Throws(JSONException::class, RemoteException::class, IOException::class)
    fun parseResponse(
        response: ApiResponse
    ): ScanTabConfigResponse {
        var responseConfig: ScanTabConfigResponse? = null
        try {
            val content = response.content
            "content:$content".d()
            if (!content.isNullOrBlank()) {
                // The body is cached before it is parsed, so malformed JSON is still stored even
                // though parsing then throws.
                AppConfig4.getInstance().putString("key_scan_tab_config", content)
                responseConfig =
                    JsonUtils.fromJson(content, ScanTabConfigResponse::class.java)
            }
            "responseConfig:${responseConfig}".d()
        } catch (e: JsonSyntaxException) {
            // JsonSyntaxException and JsonIOException extend Gson's JsonParseException, so they
            // are caught before it; otherwise they would all map to JSONException.
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            throw IOException(e.message)
        } catch (e: JsonParseException) {
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException) {
            throw JSONException(e.message)
        }
        // A blank body leaves responseConfig null. The data check is needed because Gson can leave
        // a non-null Kotlin property null when "data" is missing.
        if (responseConfig == null || responseConfig.data == null) {
            throw JSONException("GetScanTabConfigParser JsonParser data is null ...")
        }
        return responseConfig
    }
}
