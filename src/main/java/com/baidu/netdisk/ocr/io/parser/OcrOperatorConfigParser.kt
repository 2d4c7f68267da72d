/*
 * Stores the raw response body in AppConfig4 under "key_ocr_operator_config" instead of building
 * an object, and returns null on success.
 */
package com.baidu.netdisk.ocr.io.parser

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.torsavio.kotlin.extension.Tag
import java.io.IOException

@Tag("PreloadOcrOperatorConfigParser")
class OcrOperatorConfigParser : IApiResultParseable<String?> {
    @Throws(RemoteException::class, IOException::class)
    override fun parse(
        response: ApiResponse
    ): String? {
        return parseContent(response)
    }

    @Throws(RemoteException::class, IOException::class)
    fun parseContent(
        response: ApiResponse
    ): String? {
        val content = response.content
        // A null or blank body throws IOException before the store, so the previously saved value
        // stays.
        if (content.isNullOrBlank()) {
            throw IOException("content is null")
        }
        AppConfig4.getInstance().putString("key_ocr_operator_config", content)
        return null
    }
}
