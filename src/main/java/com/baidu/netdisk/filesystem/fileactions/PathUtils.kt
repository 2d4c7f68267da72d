/*
 * Stateless helpers for file actions: a cache-cleaner task check that also shows a toast, scans
 * over selected files, and parent-directory lookup built on trimTrailingSlash.
 */
package com.baidu.netdisk.filesystem.fileactions

import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.preference.CloudFileCacheCleaner
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.utils.path.FileUtils2

object PathUtils {

    @JvmStatic
    fun hasRunningTask(): Boolean {
        // A new cleaner is built on each call, and only the exact status "running" counts; the
        // toast is a side effect of returning true.
        if ("running" == CloudFileCacheCleaner().getTaskStatus()) {
            ToastUtils2.showToast(R.string.filemanager_has_task_running)
            return true
        }
        return false
    }

    @JvmStatic
    fun containsFileWithId(selectedFiles: List<CloudFile>): Boolean {
        for (item in selectedFiles) {
            // Returns true as soon as any item has a fileId of 0; an empty list gives false.
            if (item.fileId == 0L) {
                return true
            }
        }
        return false
    }

    /** Whether any of the files shows in the photo timeline: an image or a video. */
    @JvmStatic
    fun containsTimelineFiles(files: List<CloudFile>): Boolean =
        files.any { !it.isDirectory && FileType.isImageOrVideo(it.filename) }

    @JvmStatic
    fun getParentDirectory(item: CloudFile): String {
        val originDir = CloudFileHelper.getFilePreferPath(item.filePath, item.filename) ?: ""
        val cleanPath = trimTrailingSlash(originDir)
        val result = FileUtils2.getParentPath(cleanPath) ?: ""
        // When the parent is missing or empty, the trimmed path itself is returned, so the result
        // is never null.
        return if (result.isEmpty()) cleanPath else result
    }

    @JvmStatic
    fun trimTrailingSlash(path: String): String {
        // The length check above 1 leaves a lone connector untouched; only one trailing character
        // is removed, so a doubled connector keeps one.
        if (path.length > 1 && path.endsWith(FileUtils2.PATH_CONNECTOR)) {
            return path.substring(0, path.length - 1)
        }
        return path
    }
}
