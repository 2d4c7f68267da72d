/*
 * Implements RFile for a content URI string. Name, length, MIME type, existence and last-modified
 * time all read a File built from the URI's DATA column, which is queried once on first use and
 * cached. Delete, streams, descriptors and rename go straight to the ContentResolver with the URI.
 * path instead asks ScopedStorageHelper for a relative path under the SD root.
 */
package com.baidu.netdisk.partition

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.baidu.netdisk.utils.storage.DeviceStorageUtils
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.e
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

class UriRFile(private val uri: String, private val context: Context) : RFile {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls run the query only once. A
     * failed query that isn't rethrown, or an empty cursor, yields File(""), for which exists is
     * false and length is 0.
     */
    private val fileLazy = lazy {
        val proj = arrayOf(MediaStore.MediaColumns.DATA)
        val cursor = try {
            context.contentResolver.query(Uri.parse(uri), proj, null, null, null)
        } catch (e: Throwable) {
            e.e()
            if (Logger.enable) {
                throw e
            }
            null
        }
        var folderPath: File? = null
        cursor?.use {
            if (it.moveToNext()) {
                folderPath = File(FileHelper.getCursorString(it, MediaStore.MediaColumns.DATA, ""))
            }
        }
        folderPath ?: File("")
    }

    override fun getUriString(): String {
        return uri
    }

    override fun getUri(): Uri {
        return Uri.parse(uri)
    }

    override fun name(): String {
        return getFile().name
    }

    override fun delete2(context: Context): Boolean {
        // Uses the context passed in rather than the stored one. True means at least one row was
        // removed.
        return context.contentResolver.delete(getUri(), null, null) > 0
    }

    override fun length(): Long {
        return getFile().length()
    }

    override fun getMimeType(): String {
        return FileHelper.getMimeType(getFile()) ?: ""
    }

    override fun isDirectory(): Boolean {
        return getFile().isDirectory()
    }

    override fun hasChildren(): Boolean {
        if (isDirectory()) {
            return getFile().listFiles().isNullOrEmpty()
        }
        return false
    }

    override fun exists(): Boolean {
        return getFile().exists()
    }

    override fun isImage(): Boolean {
        // Case-insensitive prefix test on the MIME type, so a file with no known type is neither
        // image nor video.
        return getMimeType().startsWith("image", true)
    }

    override fun isVideo(): Boolean {
        return getMimeType().startsWith("video", true)
    }

    override fun lastModified(): Long {
        return getFile().lastModified()
    }

    override fun isFile(): Boolean {
        // Anything that isn't a directory counts as a file, including one that doesn't exist.
        return !isDirectory()
    }

    override fun path(): String {
        val path = ScopedStorageHelper.getUriRelativeFilePath(context, uri)
        // With no relative path the SD root itself is returned. Otherwise the root and the path
        // are joined with the separator.
        return if (path.isNullOrEmpty()) {
            DeviceStorageUtils.getSDPath()
        } else {
            "${DeviceStorageUtils.getSDPath()}${File.separator}${path}"
        }
    }

    @Throws(FileNotFoundException::class)
    override fun openInputStream2(context: Context): InputStream? {
        // Errors are rethrown when Logger.enable is set and become null otherwise.
        return try {
            context.contentResolver.openInputStream(Uri.parse(uri))
        } catch (e: Throwable) {
            e.e()
            if (Logger.enable) {
                throw e
            }
            null
        }
    }

    override fun openFileDescriptor2(context: Context, mode: String, onError: ((String) -> Unit)?): ParcelFileDescriptor? {
        // A failure is passed to onError with its message, or an empty string if it has none, and
        // null is returned.
        val tempResult = runCatching {
            context.contentResolver.openFileDescriptor(Uri.parse(uri), mode)
        }
        if (tempResult.exceptionOrNull() != null) {
            onError?.invoke(tempResult.exceptionOrNull()?.message.orEmpty())
        }
        return if (tempResult.isFailure) null else tempResult.getOrNull()
    }

    override fun openOutputStream2(context: Context, mode: String): OutputStream? {
        // Unlike openInputStream2, every failure here is logged and becomes null, even when
        // Logger.enable is set.
        return try {
            context.contentResolver.openOutputStream(Uri.parse(uri), mode)
        } catch (e: Throwable) {
            e.e()
            null
        }
    }

    @Throws(FileNotFoundException::class)
    override fun copyTo(context: Context, newFile: RFile): Boolean {
        // Once both streams are open, any cleanup is left to StreamUtils.copy.
        val `is` = openInputStream2(context) ?: return false
        // The output opens in RFile's default "w" mode. If it can't be opened, the input already
        // open is closed before returning false.
        val os = newFile.openOutputStream2(context) ?: run {
            `is`.close()
            return false
        }
        return StreamUtils.copy(`is`, os)
    }

    override fun renameTo(destRFile: RFile): Boolean {
        // Only the destination's name is applied, not its folder. Any failure of the update is
        // logged and gives false.
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, destRFile.name())
            // Setting IS_PENDING to 0 also publishes an entry that was still pending; success
            // means at least one row was updated.
            put(MediaStore.Images.Media.IS_PENDING, 0)
        }
        val targetUri = Uri.parse(uri)
        return try {
            context.contentResolver.update(targetUri, contentValues, null, null) > 0
        } catch (e: Throwable) {
            e.e()
            false
        }
    }

    private fun getFile(): File {
        return fileLazy.value
    }

}
