/*
 * Reads a manifest file as text and turns it into a TradeManifestItem through JsonUtils. parse()
 * only delegates to readManifest(), so callers of the interface get the same result typed as Any?.
 * Failures of the two caught exception kinds are printed and yield null instead of propagating.
 */
package com.baidu.neidisk.parser

import com.baidu.neidisk.model.TradeManifestItem
import com.baidu.netdisk.utils.JsonUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class ManifestFileParser : IPackageParser {
    override fun parse(file: File): Any? {
        return readManifest(file)
    }

    fun readManifest(file: File): TradeManifestItem? {
        val sb = StringBuilder()
        var fis: InputStream? = null
        var reader: BufferedReader? = null
        try {
            fis = FileInputStream(file)
            reader = BufferedReader(InputStreamReader(fis))
            // Lines are joined with no separator; valid JSON survives this because JSON strings
            // cannot hold raw line breaks.
            var line: String? = reader.readLine()
            while (line != null) {
                sb.append(line)
                line = reader.readLine()
            }
            return JsonUtils.fromJson<TradeManifestItem>(sb.toString(), TradeManifestItem::class.java)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } finally {
            // Closing the reader also closes the wrapped stream, so closing fis covers only the
            // case where the reader was never created.
            reader?.close()
            fis?.close()
        }
        return null
    }
}
