/*
 * Parses a JSON body into a DownloadModeConfig, returning null when Gson throws. The failure's
 * message is logged before null is returned.
 */
package com.baidu.netdisk.transfer.storage.downloadmode

import com.google.gson.Gson
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull
import com.torsavio.kotlin.extension.fp.Either

@Tag("ConfigSwitchDownloadModeCreator")
internal class DownloadModeCreator {
    /**
     * Any Throwable from parsing, not only a syntax error, becomes a Left and ends as null.
     */
    fun parseDownloadMode(body: String): DownloadModeConfig? {
        val result = try {
            success(Gson().fromJson(body, DownloadModeConfig::class.java))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        // 解析失败时记录异常信息
        val logged = when (result) {
            is Either.Left -> Either.Left(result.value.message?.d())
            is Either.Right -> result
        }
        return logged.successOrNull()
    }
}
