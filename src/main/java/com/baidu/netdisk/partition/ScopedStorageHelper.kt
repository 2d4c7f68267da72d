/*
 * Adapts file handling to Android scoped storage by working through MediaStore's Downloads
 * collection when isScopedStorageTarget holds, and through plain paths otherwise. Download entries
 * are created by inserting rows, renamed by updating DISPLAY_NAME, found by display name plus a
 * DATA substring, and resolved to a path from RELATIVE_PATH and DISPLAY_NAME. The copy, length,
 * create, delete and space helpers take a source and a destination RFile and an asyncTask flag,
 * and choose the destination only when scoped targeting holds and asyncTask is false.
 * ScopedStorageHelper re-exposes two checks as static members for Java callers.
 */
package com.baidu.netdisk.partition

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.baidu.netdisk.utils.FileSpaceUtils.DeviceStorageManager
import com.baidu.netdisk.utils.FileSpaceUtils.StorageUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLConnection

/*
 * scoped storage 分区存储适配工具
 */

private const val contentUriPrefix = "content://"

private const val defaultMimeType = "application/octet-stream"

/**
 * Both conditions are needed: a Q device running an app that targets below Q gets false and keeps
 * the path-based branches in the functions below.
 */
fun isScopedStorageTarget(context: Context): Boolean {
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q)
}

/**
 * scoped storage下，不走rename方法
 * 修改DataColumn即可
 */
fun renameUriFile(context: Context, uriStr: String, fileName: String): Boolean {
    // Renaming is done by changing the MediaStore row's DISPLAY_NAME, so no File.renameTo is
    // involved and the content URI stays the same.
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
    }
    val uri = Uri.parse(uriStr)
    // Returns true when update changes at least one row, and false when it changes none or
    // throws.
    return kotlin.runCatching {
        context.contentResolver.update(uri, values, null, null)
    }.getOrDefault(0) > 0
}

/**
 * 创建uri
 */
@Tag("PartitionStorage")
fun createDownloadUri(context: Context, fileName: String, relativePath: String?): String {
    val values = ContentValues().apply {
        // If guessing the type throws, the error is logged and wrapped as a failure, so MIME_TYPE
        // falls back to defaultMimeType.
        val mimeType = try {
            success(URLConnection.guessContentTypeFromName(fileName))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        put(
            MediaStore.MediaColumns.MIME_TYPE,
            mimeType.successOrDefault(defaultMimeType)
        )
        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
    }
    // Callers get an empty string when insert returns null or throws, and the new item's content
    // URI string otherwise.
    val uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
    val downloadUriStr = kotlin.runCatching {
        context.contentResolver.insert(uri, values)?.toString() ?: ""
    }.getOrDefault("")
    "createDownloadUriStr $values, uri: $downloadUriStr".d()
    return downloadUriStr
}

fun getUriRelativePath(context: Context, uri: String): String {
    val contentResolver = context.contentResolver
    // 根据URI查询内容提供者
    val ouris = Uri.parse(uri)
    // query may return null, which the loop guard treats as no rows, so the function then returns
    // an empty string.
    val cursor = contentResolver.query(
        ouris,
        arrayOf(
            MediaStore.Downloads.RELATIVE_PATH,
            MediaStore.MediaColumns.DATA,
        ),
        null, null, null, null
    )

    // Only the first row with a non-empty RELATIVE_PATH is used.
    try {
    while (cursor != null && cursor.moveToNext()) {
        val path = FileHelper.getCursorString(
            cursor,
            MediaStore.MediaColumns.RELATIVE_PATH,
            ""
        )
        if (path.isNotEmpty()) {
            return path
        }
    }
    } finally {
        // Runs on the early return inside the loop too, so the cursor is closed on every exit.
        cursor?.close()
    }
    return ""

}

fun resolveUriToPath(context: Context, uri: String): String {
    // Plain paths and apps without scoped targeting pass through unchanged; only content URIs are
    // resolved.
    if (!isScopedStorageTarget(context)) {
        return uri
    }
    if (!uri.startsWith(contentUriPrefix)) {
        return uri
    }
    val relative = getUriRelativeFilePath(context, uri)

    return if (relative.isEmpty()) {
        StorageUtils.getSDPath()
    } else {
        // Example: RELATIVE_PATH "Download/sub/" and DISPLAY_NAME "a.txt" give the SD path + "/" +
        // "Download/sub/a.txt"; an empty lookup yields the SD path alone.
        StorageUtils.getSDPath() + File.separator + getUriRelativeFilePath(
            context,
            uri
        )
    }
}

fun getUriRelativeFilePath(context: Context, uri: String): String {
    val cursor = context.contentResolver.query(
        Uri.parse(uri),
        arrayOf(
            MediaStore.MediaColumns.RELATIVE_PATH,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME
        ),
        null, null, null, null
    )
    try {
    while (cursor != null && cursor.moveToNext()) {
        val data = FileHelper.getCursorString(
            cursor,
            MediaStore.MediaColumns.RELATIVE_PATH,
            ""
        )
        val fileName = FileHelper.getCursorString(
            cursor,
            MediaStore.MediaColumns.DISPLAY_NAME,
            ""
        )
        // The relative path and the name are joined with no separator, so the result is only a
        // proper path when RELATIVE_PATH ends with a slash.
        if (data.isNotEmpty()) {
            return data + fileName
        }
    }
    } finally {
        cursor?.close()
    }
    return ""
}

fun findDownloadUris(context: Context, fileName: String, path: String): List<String> {
    val result = ArrayList<String>()
    val uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
    val contentResolver = context.contentResolver
    // The selection matches DISPLAY_NAME exactly, and the DATA check below narrows the rows by
    // location.
    val cursor = contentResolver.query(
        uri,
        arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA),
        "${MediaStore.MediaColumns.DISPLAY_NAME}=?",
        arrayOf(fileName),
        null, null
    )

    try {
    while (cursor != null && cursor.moveToNext()) {
        val data = FileHelper.getCursorString(
            cursor,
            MediaStore.MediaColumns.DATA,
            ""
        )
        // This is a substring test, so a path such as "Download" matches any row whose DATA
        // contains it, including rows in deeper subfolders.
        if (data.contains(path)) {
            // Column 0 is _ID because it comes first in the projection, and appending it to the
            // Downloads URI gives each item's own content URI.
            val contentUri = ContentUris.withAppendedId(uri, cursor.getLong(0))
            result.add(contentUri.toString())
        }
    }
    } finally {
        cursor?.close()
    }
    return result
}

/**
 * 需要根据分区存储逻辑进行处理
 * @param source 传入的文件
 * @param destinationPath 目标地址
 * @return 成功或者失败
 */
fun copyFile(context: Context, source: RFile?, destinationPath: RFile, asyncTask: Boolean): Boolean {
    // 非分区存储或asyncTask时重命名源文件，否则分区存储下只处理目标文件
    return if (!(isScopedStorageTarget(context) && !asyncTask) && source != null) {
        // When scoped targeting holds and asyncTask is false, the source is skipped even if
        // non-null, and the destination branch runs instead.
        source.renameTo(destinationPath)
    } else if (isScopedStorageTarget(context)) {
        destinationPath.renameTo(destinationPath)
    } else {
        false
    }
}

/**
 * 尽量确定下获取文件大小有走分区存储
 */
fun getFileLength(context: Context, source: RFile?, destinationPath: RFile, asyncTask: Boolean): Long {
    // This follows the same choice as copyFile; with no source in the path-based branch the length
    // is 0.
    return if (isScopedStorageTarget(context) && !asyncTask) {
        destinationPath.length()
    } else source?.length() ?: 0
}

@Throws(IOException::class)
fun createFile(context: Context, source: RFile?, asyncTask: Boolean) {
    // In scoped mode without asyncTask nothing is created; otherwise source's URI string is used
    // as a filesystem path.
    if (isScopedStorageTarget(context) && !asyncTask) {
        return
    }
    val file = File(source?.getUriString() ?: "")
    val parentFile = file.parentFile
    if (parentFile != null && !parentFile.exists()) {
        parentFile.mkdirs()
    }
    if (!file.exists()) {
        file.createNewFile()
    }
}

fun deleteFile(context: Context, source: RFile?, destinationPath: RFile, asyncTask: Boolean) {
    if (isScopedStorageTarget(context) && !asyncTask) {
        // The same predicate as copyFile picks which side is deleted; a null source in the other
        // branch deletes nothing.
        destinationPath.delete2(context)
    } else
        source?.delete2(context)
}

/**
 * 根据desc文件位置核验空间是否足够
 */
fun hasEnoughSpace(context: Context, fileSize: Long, desc: String?, asyncTask: Boolean): Boolean {
    // In the scoped non-async branch desc is ignored, and only the public Downloads directory is
    // measured.
    return if (isScopedStorageTarget(context) && !asyncTask) {
        // 仅校验Downloads目录的空间
        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        StorageUtils.hasEnoughSpace(fileSize, downloadDir.absolutePath)
    } else {
        val deviceStorageManager: DeviceStorageManager =
            DeviceStorageManager.getInstance(context)
        if (deviceStorageManager.isSdCardPath(desc)) {
            StorageUtils.hasEnoughSpace(fileSize, deviceStorageManager.sdCardPath())
        } else {
            StorageUtils.hasEnoughSpace(fileSize, deviceStorageManager.internalPath())
        }
    }
}

/**
 * 根据desc文件位置获取可用空间
 */
fun getAvailableSize(context: Context, desc: String?): Long {
    // There is no asyncTask parameter here, so scoped targeting alone selects the Downloads
    // directory.
    return if (isScopedStorageTarget(context)) {
        // 仅获取Downloads目录的可用空间
        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        StorageUtils.getAvailableSize(downloadDir.absolutePath)
    } else {
        val deviceStorageManager: DeviceStorageManager =
            DeviceStorageManager.getInstance(context)
        if (deviceStorageManager.isSdCardPath(desc)) {
            StorageUtils.getAvailableSize(deviceStorageManager.sdCardPath())
        } else {
            StorageUtils.getAvailableSize(deviceStorageManager.internalPath())
        }
    }
}

/**
 * 是否所有文件或directory在APP-specific dir之外
 */
fun hasAllFilesAccess(): Boolean {
    // Full access holds either on R or later with all-files access granted, or on Q itself with
    // legacy external storage in effect.
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            Environment.isExternalStorageManager()) ||
            (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                    && Environment.isExternalStorageLegacy())
}

/**
 * 把SAF文件内容复制到filePath对应的文件
 */
@Tag("PartitionStorage")
@Throws(IOException::class)
fun copySafFileToPath(context: Context, safFile: RFile, filePath: String): String {
    val file = File(filePath)
    if (!file.parentFile.exists()) {
        file.parentFile.mkdirs()
    }
    if (file.isFile && !file.exists()) {
        file.createNewFile()
    }
    "file path: $filePath".d()
    // FileOutputStream opened this way truncates an existing file, so the SAF content replaces
    // whatever was at filePath.
    StreamHelper.copy(safFile.openInputStream2(context), FileOutputStream(file))
    return file.absolutePath.d()
}

/**
 * The checks that callers reach as static members of ScopedStorageHelper.
 */
object ScopedStorageHelper {
    @JvmStatic
    fun isScopedStorageTarget(context: Context): Boolean = com.baidu.netdisk.partition.isScopedStorageTarget(context)

    @JvmStatic
    fun hasAllFilesAccess(): Boolean = com.baidu.netdisk.partition.hasAllFilesAccess()
}
