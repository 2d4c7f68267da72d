/*
 * Keeps one string per key in a file under dir, named by the MD5 hex of the key's UTF-8 bytes, and
 * holds the last string read or written behind a soft reference so repeated calls can skip the
 * disk. queryEntry reads the file and caches what it got. indexOfValue writes a temporary file,
 * removes the key's file, renames the temporary one in its place and caches the value. Both are
 * synchronized on the instance and report integer codes, with 0 meaning success.
 */
package com.bralatec.library.objectpersistence.persistence

import android.util.Log

import com.bralatec.library.objectpersistence.utils.LogTools

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.lang.ref.SoftReference
import java.security.MessageDigest

class FileStringCache(private val dir: File):IStringLocal {
    /**
     * The garbage collector may clear this, after which queryEntry goes back to the file.
     */
    @Volatile private var softContent: SoftReference<String>? = null

    // MD5 hex of the key, used as the file name
    private val String.fileName: String
        get() = MessageDigest.getInstance("MD5")
            .digest(this.toByteArray())
            .joinToString("") {
                "%02x".format(it)
            }

    private fun log(mark:String) {
        Log.d(
            "objectpersistence",
            "${Thread.currentThread().name} ${LogTools.getCallerLocation()}: $mark"
        )
    }

    /**
     * Content over 50 chars is logged as its first and last 50, e.g. chars 0-49 and 70-119 of a
     * 120-char string.
     */
    private fun checkLog(file: File,key:String, builder: StringBuilder) {
        if(LogTools.isEnable) {
            if(builder.length > 50) {
                log("get File ${file.absolutePath} key: $key"
                        + " content: ${builder.substring(0, 50)} ${builder.substring(builder.length-50,builder.length)}"
                )
            } else {
                log("get File ${file.absolutePath} key: $key"
                        + " content: $builder"
                )
            }
        }
    }

    /**
     * Counts two bytes per char of the held string, so 10 chars give 20; a cleared or absent
     * reference gives 0.
     */
    override val cacheBytes: Long
        get() = softContent?.get()?.length?.toLong()?.times(2) ?: 0L

    /**
     * Returns 0 with content, or -2 with null when reading throws an Exception.
     */
    @Synchronized
    override fun queryEntry(key: String): Pair<Int, String?> {
        val content = softContent?.get()
        if (content != null) {
            if(LogTools.isEnable) log("hit cache $key")
            return Pair(0, content)
        } else {
            val builder = StringBuilder()
            val file = File(dir, key.fileName)
            try {
                // A missing file leaves the builder empty, so the result is 0 with an empty
                // string, which is also cached.
                if (file.exists()) {
                    FileInputStream(file).use { inputStream ->
                        val reader = inputStream.reader()
                        val buf = CharArray(1024)
                        var length = reader.read(buf)

                        while (length != -1) {
                            // The reader decodes across reads, so a multi-byte character split
                            // between two chunks stays whole.
                            builder.append(buf, 0, length)
                            length = reader.read(buf)
                        }
                    }
                }
            }catch (e:Exception) {
                // An Exception returns -2 and caches nothing.
                checkLog(file, key, builder)
                return Pair(-2, null)
            }catch (e:Throwable) {
                // other failures keep whatever content was read so far
            }
            checkLog(file, key, builder)
            val value = builder.toString()
            softContent = SoftReference(value)
            return Pair(0,value)
        }
    }

    /**
     * Returns 0 on success, -100 when the temporary file cannot be created, -101 when the old file
     * cannot be deleted and -2 on an Exception; a value equal to the held string returns 0 without
     * writing.
     */
    @Synchronized
    override fun indexOfValue(key: String, value:String): Int {
        if(softContent?.get() == value) {
            if(LogTools.isEnable) log("do not need put same content $key, $value")
            return 0
        }
        try {
            // write to a temporary file first, then move it over the key's file
            val file = File(dir, "${key.fileName}-${System.currentTimeMillis()}-${Thread.currentThread().id}")
            if(value.length > 50) {
                if(LogTools.isEnable) log("put File ${file.absolutePath} key: $key"
                            + " content: ${value.substring(0, 50)}  ${value.substring(value.length-50,value.length)}"
                )
            } else {
                if(LogTools.isEnable) log("put File ${file.absolutePath} key: $key"
                            + " content: $value"
                )
            }

            if (file.exists() || file.createNewFile()) {
                BufferedOutputStream(file.outputStream()).use {
                    it.write(value.toByteArray())
                }

                val fileSrc = File(dir, key.fileName)
                // When deletion fails the temporary file is removed and the key's file keeps its
                // old content.
                val deleteResult = if (fileSrc.exists()) {
                    val result = fileSrc.delete()
                    if(LogTools.isEnable) log("delete result $result")
                    result
                } else {
                    true
                }

                return if (deleteResult) {
                    val result = file.renameTo(fileSrc)

                    if(LogTools.isEnable) log("rename result $result")
                    softContent = SoftReference(value)
                    0
                } else {
                    file.delete()
                    -101
                }
            } else {
                if(LogTools.isEnable) log("create file failed")
                return -100
            }
        }catch (e:Exception) {
            // With logging enabled the exception reaches the caller instead of becoming -2.
            if(LogTools.isEnable) throw e
            return -2
        }
    }


}
