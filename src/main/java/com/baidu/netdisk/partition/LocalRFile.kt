/*
 * Adapts a java.io.File plus its URI string to RFile, answering metadata straight from the File
 * and opening streams with java.io classes instead of the ContentResolver. Stream opens log
 * failures, rethrow when Logger.enable is set, and otherwise return null. Descriptor opens pass
 * the error text to an optional callback instead. Path and rename work from the URI string, not
 * the File.
 */
package com.baidu.netdisk.partition

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class LocalRFile(private val uriText: String, private val file: File) : RFile {

    companion object {
        /**
         * A shared placeholder with an empty URI and File(""); every access to empty returns this
         * same instance.
         */
        private val EMPTY = LocalRFile("", File(""))

        val empty: LocalRFile
            get() = EMPTY
    }

    override val uriString: String
        get() = uriText

    override val uri: Uri
        get() = Uri.parse(this.uriText)

    override fun name(): String {
        return file.name
    }

    override fun delete2(context: Context): Boolean {
        return file.delete()
    }

    override fun length(): Long {
        return file.length()
    }

    override fun getMimeType(): String {
        // The type comes from the file extension only, so an empty string means an unknown
        // extension, not an empty file.
        return file.mimeType
    }

    override fun isDirectory(): Boolean {
        return file.isDirectory
    }

    // 目录为空（或无法列出）时返回 true
    override fun hasChildren(): Boolean {
        // listFiles gives null on an I/O error, and that case also counts as empty.
        return isDirectory() && file.listFiles().isNullOrEmpty()
    }

    override fun exists(): Boolean {
        return file.exists()
    }

    override fun isImage(): Boolean {
        return getMimeType().startsWith("image", true)
    }

    override fun isVideo(): Boolean {
        return getMimeType().startsWith("video", true)
    }

    override fun lastModified(): Long {
        return file.lastModified()
    }

    override fun isFile(): Boolean {
        return !isDirectory()
    }

    override fun path(): String {
        return uri.path ?: ""
    }

    override fun openInputStream2(context: Context): InputStream? {
        val result = try {
            success(FileInputStream(file))
        } catch (throwable: Throwable) {
            e(throwable)
            if (Logger.enable) {
                throw throwable
            }
            failure(throwable)
        }
        return result.successOrNull()
    }

    override fun openFileDescriptor2(context: Context, mode: String, function: ((String) -> Unit)?): ParcelFileDescriptor? {
        return kotlin.runCatching {
            // parseMode throws for an unknown mode string. That error, like a missing file,
            // reaches function with its message, and null is returned.
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
        }.onFailure {
            function?.invoke(it.message ?: "")
        }.getOrNull()
    }

    override fun openOutputStream2(context: Context, mode: String): OutputStream? {
        val result = try {
            // The mode argument is not used; FileOutputStream(file) writes from the start and
            // replaces existing content.
            success(FileOutputStream(file))
        } catch (throwable: Throwable) {
            e(throwable)
            if (Logger.enable) {
                throw throwable
            }
            failure(throwable)
        }
        return result.successOrNull()
    }

    /**
     * 复制文件的方法
     * @param context
     * @param newFile
     * @return 复制成功为true，失败为false。
     */
    override fun copyTo(context: Context, newFile: RFile): Boolean {
        val output = openInputStream2(context)
        if (output != null) {
            val input = newFile.openOutputStream2(context)
            if (input != null) {
                return copyStream(output, input)
            }
            // Closed only when the target offers no output stream; otherwise copyStream receives
            // both streams.
            output.close()
        }
        return false
    }

    override fun renameTo(destRFile: RFile): Boolean {
        // Works on the two URI strings, not on the File held here.
        return FileUtils.rename(this.uriText, destRFile.uriString)
    }
}
