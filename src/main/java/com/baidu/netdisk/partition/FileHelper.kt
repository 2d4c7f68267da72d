/*
 * Provides extension helpers that derive a MIME type from a file's extension and read a cursor
 * column with a fallback. Object wrappers expose these helpers, and a separate object does a
 * buffered stream copy. Errors are logged and turned into defaults rather than thrown, except that
 * the MIME lookup rethrows when Logger.enable is set.
 */
package com.baidu.netdisk.partition

import android.database.Cursor
import android.net.Uri
import android.webkit.MimeTypeMap
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault
import com.torsavio.kotlin.extension.successOrNull
import java.io.File
import java.util.Locale

/**
 * Number of bytes read per chunk in StreamHelper.copy.
 */
private const val BUFF_SIZE = 1247

val File.mimeType: String
    get() {
        val result = try {
            val uri = Uri.fromFile(this@mimeType)
            // For File("/x/Song.MP3") the lowercased URI ends in "song.mp3", giving extension
            // "mp3". Lowercasing lets upper-case extensions match the map.
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri?.toString()?.lowercase(Locale.getDefault()) ?: "")
            // An unknown or missing extension gives an empty string.
            success(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "")
        } catch (throwable: Throwable) {
            e(throwable)
            if (Logger.enable) {
                throw throwable
            }
            failure(throwable)
        }
        return result.successOrDefault("")
    }

fun Cursor.getStringOrDefault(column: String, defalut: String): String {
    val index = getColumnIndex(column)
    return when {
        // A missing column gives index -1, and a null column value also ends in the default.
        index < 0 -> defalut
        this.isClosed -> defalut
        else -> {
            val result = try {
                success(getString(index))
            } catch (throwable: Throwable) {
                e(throwable)
                // Unlike the MIME lookup, this never rethrows, whatever Logger.enable is.
                failure(throwable)
            }
            result.successOrNull() ?: defalut
        }
    }
}

/**
 * The cursor and file helpers that callers reach as members of FileHelper.
 */
object FileHelper {
    fun getCursorString(cursor: Cursor, column: String, defalut: String): String =
        cursor.getStringOrDefault(column, defalut)

    /**
     * A null file gives null rather than an empty string.
     */
    fun getMimeType(file: File?): String? = file?.mimeType
}

object StreamHelper {
    /**
     * Copies input to output in BUFF_SIZE pieces, then closes both.
     */
    fun copy(input: java.io.InputStream?, output: java.io.OutputStream) {
        output.use { out ->
            input?.use {
                val buffer = ByteArray(BUFF_SIZE)
                var read = it.read(buffer)
                // read returns -1 only at end of stream, so a 0-byte read keeps the loop going.
                while (read >= 0) {
                    out.write(buffer, 0, read)
                    read = it.read(buffer)
                }
            }
        }
    }
}
