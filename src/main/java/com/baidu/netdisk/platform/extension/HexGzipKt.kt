/*
 * Byte helpers: hex-encode a byte array with a chosen separator and case, and GZIP-compress a byte
 * array entirely in memory.
 */
package com.baidu.netdisk.platform.extension

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream

fun toHexString(bytes: ByteArray?, separator: String, upperCase: Boolean): String? {
    if (bytes == null) {
        return null
    }
    return buildString {
        bytes.forEach { byte ->
            val hex = (byte.toInt() and 0xFF).toString(16).let {
                when {
                    upperCase -> it.uppercase()
                    else -> it
                }
            }

            // Single-digit values get a leading zero, e.g. 10 gives a, then 0a, so every byte
            // takes two characters.
            if (hex.length == 1) {
                append("0")
            }

            append(hex)
            // The separator follows every byte, the last one included: [1, -1] with ":" gives
            // 01:ff:.
            append(separator)
        }
    }
}

fun ByteArray?.bytesToHexString(): String? {
    return toHexString(this, "", false)
}

// GZIP-compresses the given bytes in memory
@Throws(IOException::class)
fun compress(data: ByteArray): ByteArray {
    return ByteArrayOutputStream().use { byteArrayOutputStream ->
        GZIPOutputStream(
            byteArrayOutputStream
        ).use { gzip ->
            ByteArrayInputStream(data).buffered(1024).use { bis ->
                val buffer = ByteArray(1024)
                var len = bis.read(buffer)
                while (len != -1) {
                    gzip.write(buffer, 0, len)
                    len = bis.read(buffer)
                }
                // finish writes the GZIP trailer before the buffer is read; without it toByteArray
                // would return incomplete output.
                gzip.finish()
                byteArrayOutputStream.toByteArray()
            }
        }
    }
}
