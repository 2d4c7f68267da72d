/*
 * Wraps a DocumentFile and its URI string as an RFile, answering metadata queries from the
 * DocumentFile and opening streams through the ContentResolver with the parsed URI. Each open logs
 * any exception, rethrows it when Logger.enable is set, and otherwise yields null. When the direct
 * open gives null, input and output streams fall back to a file descriptor. Copying pairs this
 * file's input stream with the target's output stream.
 */
package com.baidu.netdisk.partition

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.documentfile.provider.DocumentFile
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * 基于 DocumentFile 的 RFile 实现。
 */
class DocumentRFile(private val uriText: String, private val documentFile: DocumentFile) : RFile {

    override val uriString: String
        get() = uriText

    /**
     * The string is parsed anew on each access; nothing is cached.
     */
    override val uri: Uri
        get() = Uri.parse(this.uriText)

    override fun name(): String {
        // A document without a display name gives an empty string rather than null.
        return documentFile.name ?: ""
    }

    override fun delete2(context: Context): Boolean {
        return documentFile.delete()
    }

    override fun length(): Long {
        return documentFile.length()
    }

    override fun getMimeType(): String {
        // An unknown type gives an empty string, so isImage and isVideo then return false.
        return documentFile.type ?: ""
    }

    override fun isDirectory(): Boolean {
        return documentFile.isDirectory
    }

    // 目录为空时返回 true
    override fun hasChildren(): Boolean {
        return documentFile.isDirectory && documentFile.listFiles().isEmpty()
    }

    override fun exists(): Boolean {
        return documentFile.exists()
    }

    override fun isImage(): Boolean {
        // This is a case-insensitive prefix match: "image/png" and "IMAGE/JPEG" both match.
        return getMimeType().startsWith("image", true)
    }

    override fun isVideo(): Boolean {
        return getMimeType().startsWith("video", true)
    }

    override fun lastModified(): Long {
        return documentFile.lastModified()
    }

    override fun isFile(): Boolean {
        // Anything that is not a directory counts as a file, including a document that does not
        // exist.
        return !isDirectory()
    }

    override fun openInputStream2(context: Context): InputStream? {
        val result = try {
            success(context.contentResolver.openInputStream(Uri.parse(uriText)))
        } catch (throwable: Throwable) {
            e(throwable)
            if (Logger.enable) {
                throw throwable
            }
            failure(throwable)
        }
        val input = result.successOrNull()
        // When the stream open gives null, a descriptor is opened in "rw" mode and wrapped. If
        // that also fails, null is returned.
        return input ?: openFileDescriptor2(context, "rw")?.let { FileInputStream(it.fileDescriptor) }
    }

    override fun openFileDescriptor2(context: Context, mode: String, function: ((String) -> Unit)?): ParcelFileDescriptor? {
        val result = try {
            // Failures reach the caller only as null or, with Logger.enable set, as the thrown
            // exception; the function callback is never called here.
            success(context.contentResolver.openFileDescriptor(Uri.parse(uriText), mode))
        } catch (throwable: Throwable) {
            e(throwable)
            if (Logger.enable) {
                throw throwable
            }
            failure(throwable)
        }
        return result.successOrNull()
    }

    override fun openOutputStream2(context: Context, mode: String): OutputStream? {
        val result = try {
            success(context.contentResolver.openOutputStream(Uri.parse(uriText), mode))
        } catch (throwable: Throwable) {
            e(throwable)
            if (Logger.enable) {
                throw throwable
            }
            failure(throwable)
        }
        val input = result.successOrNull()
        // The fallback descriptor is opened with the same mode as the stream request.
        return input ?: openFileDescriptor2(context, mode)?.let { FileOutputStream(it.fileDescriptor) }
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
            // The input stream is closed here only when the target gives no output stream;
            // otherwise both streams go to copyStream.
            output.close()
        }
        return false
    }


    override fun path(): String {
        // Returns the URI string itself, not a filesystem path.
        return uriText
    }

    override fun renameTo(destRFile: RFile): Boolean {
        // Renaming is not done for documents; the call always reports false.
        return false
    }
}
