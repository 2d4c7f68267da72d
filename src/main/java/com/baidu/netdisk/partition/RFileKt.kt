/*
 * Turns path strings into RFile objects according to their form. A path starting with the
 * separator becomes a FileRFile, optionally creating its parent folders and an empty file. A path
 * with the file prefix becomes a FileRFile on the URI's path, a document URI becomes a
 * DocumentRFile, and anything else becomes a UriRFile. Null or blank input yields the empty RFile.
 * The cache helpers pass cache paths straight through and first move other paths into app storage
 * when scoped storage applies.
 */
package com.baidu.netdisk.partition

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.baidu.netdisk.utils.path.FileUtils2
import com.baidu.netdisk.utils.storage.DeviceStorageUtils
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.e
import java.io.File
import java.io.IOException

/**
 * Same as createRFile with createNewFile on, so a missing absolute path is created as an empty
 * file.
 */
@Throws(IOException::class)
fun String?.fromString(context:Context): RFile {
   return this.createRFile(context, true)
}

@Throws(IOException::class)
fun String?.createRFile(context:Context, createNewFile:Boolean=true): RFile {
    val initialPath = this
    if (initialPath == null) {
        return FileRFile.emptyRFile.create()
    }
    if (initialPath.isBlank()) {
        return FileRFile.emptyRFile.create()
    }
    if (initialPath.startsWith(File.separator)) {
        val file = File(initialPath)
        if (createNewFile) {
            // 直接使用绝对目录
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            // 这里只创建文件
            if (!file.exists()) {
                // A failure to create the file is rethrown only when Logger.enable is set.
                // Otherwise it is logged and a FileRFile for the missing file is still returned.
                try {
                    file.createNewFile()
                } catch (e: Throwable) {
                    e.e()
                    if (Logger.enable) {
                        throw e
                    }
                }
            }
        }
        return FileRFile(initialPath, file)
    } else if (initialPath.startsWith(FILE_SCHEME)) {
        return FileRFile(initialPath, File(Uri.parse(initialPath).path?:""))
    } else {
        val uri = Uri.parse(initialPath) ?: return FileRFile.emptyRFile.create()
        // SD 中获取 Uri 的路径
        if (DocumentFile.isDocumentUri(context, uri)) {
            // A document URI for which no DocumentFile can be made falls back to the empty RFile.
            val file = DocumentFile.fromSingleUri(context, uri) ?: return FileRFile.emptyRFile.create()
            return DocumentRFile(initialPath, file)

        } else {
            // DocumentUri 之外的 Uri 使用 ContentResolver 打开文件
            return UriRFile(initialPath, context)
        }
    }
}

/**
 * 判断是否为相对路径
 */
fun String?.isRelativePath(): Boolean {
    // Null and blank give false, so only a non-empty path without a leading separator counts. For
    // example, "a/b.jpg" is relative and "/a/b.jpg" is not.
    val initialPath = this ?: return false
    if (initialPath.isBlank()) {
        return false
    }
    return !initialPath.startsWith(File.separator)
}

/**
 * 如果属于cache路径则不用处理，直接传，如果不是，判断如果是SAF，那么需要保存到沙盒
 */
@Throws(IOException::class)
fun String?.fromCachePath(context:Context): RFile {
    val initialPath = this ?: return FileRFile.emptyRFile.create()
    // 作用域内部cache目录不用处理
    if (initialPath.startsWith(DeviceStorageUtils.getCacheFilesPath(context))
        // sd卡上cache目录不用处理
        || initialPath.startsWith(DeviceStorageUtils.getSystemSDCardCacheDir())) {
        return initialPath.fromString(context)
    }
    if (ScopedStorageHelper.isScopedStorageTarget(context)) {
        // 如果是SAF，那么需要先保存到沙盒里
        val fileName = FileUtils2.getFileName(initialPath) ?: ""
        val filePath = FileUtils2.getFileDirectory(initialPath) ?: ""
        return ScopedStorageHelper.createDownloadUri(context, fileName, filePath).fromString(context)
    }
    return initialPath.fromString(context)
}

/**
 * 如果属于cache路径则不用处理，直接传，如果不是，判断如果是SAF，那么需要保存到指定文件下
 */
@Throws(IOException::class)
fun String?.resolveCacheFile(context:Context, filePath:String): RFile {
    val initialPath = this ?: return FileRFile.emptyRFile.create()
    // 作用域内部cache目录不用处理
    if (initialPath.startsWith(DeviceStorageUtils.getCacheFilesPath(context))
        // sd卡上cache目录不用处理
        || initialPath.startsWith(DeviceStorageUtils.getSystemSDCardCacheDir())) {
        return initialPath.fromString(context)
    }
    // Under scoped storage the source is resolved, copied under filePath by ScopedStorageHelper,
    // and the returned string is resolved again.
    if (ScopedStorageHelper.isScopedStorageTarget(context)) {
        // 如果是SAF，那么需要先保存到沙盒里
        return ScopedStorageHelper.copySafFileToPath(context, initialPath.fromString(context), filePath).fromString(context)
    }
    return initialPath.fromString(context)
}

private const val FILE_SCHEME = "file"
