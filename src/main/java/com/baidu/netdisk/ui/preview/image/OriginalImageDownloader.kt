/*
 * Downloads the full-size image behind a preview item into the preview save directory and reports
 * its progress to a listener. startDownload adds a preview-mode task to the download provider and
 * stores the new row id in taskId. It then starts loader 0, which watches that one row in the
 * preview tasks table. onLoadFinished turns each state change into success, failure or progress
 * callbacks. resume, cancel and the loader query all act on the same taskId. onDestroy drops the
 * loader so that updates stop arriving.
 */
package com.baidu.netdisk.ui.preview.image

import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.db.DatabaseCursorLoader
import com.baidu.netdisk.db.cursor.CursorUtils
import com.baidu.netdisk.preview.image.PreviewBean
import com.baidu.netdisk.preview.image.component.caller.DownloadCaller
import com.baidu.netdisk.preview.image.component.caller.TransferObjectFactory
import com.baidu.netdisk.statistics.BackgroundTask
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract
import com.baidu.netdisk.utils.path.PathConfig
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import java.io.File
import java.lang.ref.WeakReference

/**
 * 大图预览原图下载引擎。
 */
@Tag("OriginalImageDownload")
class OriginalImageDownloader(
    val activity: FragmentActivity,
    val listener: OriginalImageDownloadListener
) : LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Stays -1 until startDownload gets a row id back from the provider.
     */
    private var taskId: Int = -1

    /**
     * 原文件是否已存在
     */
    fun isDownloaded(previewBean: PreviewBean?): Boolean {
        // The local copy sits at the save directory plus the server path. It counts as downloaded
        // only if it exists and its length equals the cloud size, so a 1024-byte partial copy of a
        // 2048-byte file returns false. Any throwable is logged and also returns false.
        try {
            var isDownloaded = false
            val path = previewBean?.file
            val filePath = path?.filePath
            if (filePath != null && !filePath.isBlank()) {
                val from = PathConfig.getPreviewDefaultSaveDir() + path.filePath
                val downloadFile = File(from)
                // A missing size returns false at once instead of being compared.
                val fileSize = previewBean?.file?.size ?: return false
                val downloadFileSize = downloadFile.length()
                if (downloadFile.exists() && fileSize == downloadFileSize) {
                    isDownloaded = true
                }
            }
            return isDownloaded
        } catch (throwable: Throwable) {
            e(throwable)
            d(throwable)
        }
        return false
    }

    /**
     * 开启下载任务
     */
    fun startDownload(previewFileBean: PreviewBean): Boolean {
        // The caller must pass a bean whose file is set. Otherwise this throws
        // NullPointerException.
        val cloudFile = previewFileBean.file!!
        var url: String? = cloudFile.filePath
        // A non-empty dlink is used as the URL with from type "4". Otherwise the server path is
        // the URL and the from type is "1".
        val fromType = if (!TextUtils.isEmpty(cloudFile.dlink)) {
            url = cloudFile.dlink
            "4"
        } else {
            "1"
        }
        val downloadTask = TransferObjectFactory.createDownloadTask(
            PathConfig.getPreviewDefaultSaveDir() + cloudFile.filePath,
            url,
            cloudFile.size,
            cloudFile.md5
        )
        downloadTask.setFromType(fromType)
        downloadTask.setPreviewMode(true)
        val uri = DownloadCaller.addDownloadTaskToProvider(
            downloadTask,
            true,
            true
        )
        // The id is parsed from the last segment of the returned URI. If the URI is null, taskId
        // keeps whatever value it had before.
        uri?.let {
            taskId = ContentUris.parseId(it).toInt()
        }
        d("downloadOriginalImage id: $taskId uri: $uri")
        // A negative id means no task was recorded, so no loader is started.
        if (taskId < 0) {
            return false
        }
        // The selection arguments take taskId when the loader is created. Restarting an existing
        // loader 0 makes it query the new task's row, not the old one.
        if (activity.supportLoaderManager.getLoader<Cursor>(0) == null) {
            activity.supportLoaderManager.initLoader(0, null, this)
        } else {
            activity.supportLoaderManager.restartLoader(0, null, this)
        }
        return true
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        d("onCreateLoader")
        // Selects only the row whose _id equals the current taskId, in the preview tasks table of
        // the signed-in account.
        return DatabaseCursorLoader(
            activity,
            PreviewContract.PreviewTasks.buildTasksUri(AccountUtils.getInstance().getBduss()),
            arrayOf("offset_size", "size", "rate", "state", "extra_info_num", "extra_info", "_id"),
            "_id=?",
            arrayOf(taskId.toString()),
            null
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor?>, data: Cursor?) {
        if (data != null && CursorUtils.hasData(data)) {
            // The checks below drop a cursor when no task is set, or when the cursor belongs to an
            // earlier task whose id no longer matches.
            if (taskId < 1) {
                return
            }
            val id = data.getInt(data.getColumnIndex("_id"))
            if (taskId != id) {
                return
            }
            // These are the states mapped to callbacks: 110 to success, 106 to failure, and 100 or
            // 104 to progress. Any other state is only logged.
            when (val state = data.getInt(data.getColumnIndex("state"))) {
                110 -> {
                    d("onLoadFinished 下载完成")
                    listener.onDownloadSucceeded()
                }

                106 -> {
                    d("onLoadFinished 下载失败 errorNumber: " + data.getInt(data.getColumnIndex("extra_info_num")))
                    listener.onDownloadFailed()
                }

                100, 104 -> {
                    val fileSize =
                        data.getLong(data.getColumnIndex("size"))
                    val offsetSize =
                        data.getLong(data.getColumnIndex("offset_size"))
                    d("onLoadFinished 开始下载 offsetSize:$offsetSize")
                    // Reports the total size together with the bytes downloaded so far. For
                    // example, 500000 of 2000000 means a quarter done.
                    listener.onDownloadProgress(fileSize, offsetSize.toDouble())
                }
                else -> {
                    d("onLoadFinished 其他状态 state: " + state + " errorNumber: " + data.getInt(data.getColumnIndex("extra_info_num")))
                }
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    /**
     * 恢复下载任务。
     */
    fun resume() {
        // The provider update runs on a background task, not on the caller's thread.
        ResumeDownloadJob("ResumeDownloadJob", this).start()
    }

    fun cancel() {
        // Cancelling before any task exists does nothing. Otherwise the task row is deleted and
        // the listener gets the failure callback.
        if (taskId < 0) {
            return
        }
        d("cancel mTaskID: $taskId")
        DownloadCaller.deleteDownloadTaskToProvider(
            true, arrayListOf(taskId), true
        )
        listener.onDownloadFailed()
    }

    /**
     * 销毁，取消数据库监听
     */
    fun onDestroy() {
        // Stops observing the task row, so no callbacks reach the listener after this.
        activity.supportLoaderManager.destroyLoader(0)
    }

    class ResumeDownloadJob(name: String, reference: OriginalImageDownloader) :
        BackgroundTask(name) {

        /**
         * A weak reference, so a pending job does not keep the downloader or its activity alive.
         */
        private val reference: WeakReference<OriginalImageDownloader> = WeakReference(reference)

        override fun performExecute() {
            val downloader = reference.get()
            downloader?.let {
                val contentValues = ContentValues()
                // Writes state 100 to the task's row, which the loader then reports as progress.
                // If the downloader has already been collected, nothing is written.
                contentValues.put("state", 100)
                DownloadCaller.updateDownloadTaskToProvider(
                    PreviewContract.PreviewTasks.buildTasksUri(AccountUtils.getInstance().getBduss()),
                    it.taskId.toLong(), contentValues
                )
            }
        }
    }
}
