/*
 * Keeps counts of running, downloading and paused transfer tasks and pushes them to registered
 * listeners. After init registers a local broadcast receiver, each task-count-changed broadcast
 * starts a background refresh. The refresh queries transfer storage and the download helper
 * through cursors and stores four counts in fields. Its completion step then calls
 * TransmitterManager when nothing is running and notifies every listener. The shared instance
 * comes from getInstance; init must be called before updates arrive, and unregister stops them.
 */
package com.baidu.netdisk.youth.transfer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.os.AsyncTask
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.component.filedownload.binaryapi.caller.FDCommonApiHelper
import com.baidu.netdisk.db.cursor.CursorUtils
import com.baidu.netdisk.kernel.task.CompatAsyncTask
import com.baidu.netdisk.transfer.storage.TransferStorageOperator
import com.baidu.netdisk.transfer.transmitter.TransmitterManager
import com.baidu.netdisk.utils.CollectionUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 *
 * @fileName: TransferTaskChange
 * @desc: 传输任务数量统计
 */
@Tag(value = "TransferTaskChange")
class TransferTaskChange private constructor() {
    /**
     * Row count of the running-task cursor from TransferStorageOperator, also passed to listeners
     * as the third value of onIndicatorUpdate.
     */
    private var taskNum = 0//任务个数

    private var indicatorShowing = false//是否显示小红点
    private var listeners: MutableList<FinishedIndicatorSwitch?>? = null

    //任务总数
    fun getTaskNum(): Int {
        return taskNum
    }

    /**
     * 通知栏面板文件总数统计 ( 传输中，备份 任务总数 )
     */
    fun getActiveTaskTotal(): Long {
        // Example: 2 downloading and 3 running tasks give 5; paused tasks are left out.
        return (downloadingTaskNum + taskNum).toLong()
    }

    /**
     * 通知栏面板文件总数统计 ( 传输中，备份(后台 废弃) 任务总数 )
     */
    fun getAllTaskTotal(): Long {
        // Adds both paused counts to the active total, so 2 downloading + 3 running + 1 paused
        // download + 4 paused uploads gives 10.
        return (downloadingTaskNum + taskNum + downloadPausingTaskNum + uploadPausingTaskNum).toLong()
    }


    private var downloadingTaskNum: Int = 0//下载任务数量
    private var uploadPausingTaskNum: Int = 0//上传任务数量
    private var downloadPausingTaskNum: Int = 0//下载任务数量
    /**
     * Keeps the latest refresh so a new broadcast can check whether one is still running.
     */
    private var refreshTask: CompatAsyncTask<Void, Void, Void>? = null//刷新任务

    fun init(context: Context) {
        registerReceiver(context)
    }


    fun unregister(context: Context) {
        unregisterReceiver3(context)
    }


    /**
     * Creates the list lazily and ignores a listener that is already present, so the same object
     * is notified once per update; a null entry is allowed and skipped when notifying.
     */
    fun addListener(fis: FinishedIndicatorSwitch?) {
        if (listeners == null) {
            listeners = ArrayList()
        }
        if (listeners?.contains(fis) == true) {
            return
        }
        listeners?.add(fis)
    }


    /**
     * Does nothing when no list exists yet or it is empty.
     */
    fun removeListener(fis: FinishedIndicatorSwitch?) {
        if (CollectionUtils.isEmpty(listeners)) {
            return
        }
        if (listeners?.contains(fis) == true) {
            listeners?.remove(fis)
        }
    }

    /**
     * Sets the flag before the empty check, so isIndicatorShowing reflects this call even with no
     * listeners; each non-null listener gets the three current counts.
     */
    private fun showIndicator2() {
        indicatorShowing = true
        if (CollectionUtils.isEmpty(listeners)) {
            return
        }
        "showIndicator() listeners=${listeners?.size}".d()
        listeners?.forEach {
            it?.onIndicatorUpdate(getActiveTaskTotal(), getAllTaskTotal(), taskNum.toLong())
        }

    }


    /**
     * Clears the flag and asks every non-null listener to hide; the stored counts are left
     * unchanged.
     */
    fun hideIndicator2() {
        indicatorShowing = false
        if (CollectionUtils.isEmpty(listeners)) {
            return
        }
        "hideIndicator() listeners=  ${listeners?.size}".d()
        listeners?.forEach {
            it?.hideIndicator()
        }
    }

    fun isIndicatorShowing(): Boolean {
        return indicatorShowing
    }


    private val mTransferListFinishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A null action becomes an empty string, which matches no branch and is ignored.
            val action = intent.action ?: ""
            //刷新UI
            "mTransferListFinishReceiver action = $action".d()
            when (action) {
                "com.baidu.netdisk.ACTION_TASK_NUM_CHANGED" -> {
                    refreshTaskCounts(context)
                }
            }
        }
    }

    private fun registerReceiver(context: Context) {
        val filter = IntentFilter()
        filter.addAction("com.baidu.netdisk.ACTION_TASK_NUM_CHANGED")
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(mTransferListFinishReceiver, filter)
    }

    private fun unregisterReceiver3(context: Context) {
        LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(mTransferListFinishReceiver)
    }

    private fun refreshTaskCounts(context: Context) {
        // A broadcast that arrives while a refresh is running is dropped rather than queued.
        if (refreshTask?.status == AsyncTask.Status.RUNNING) {
            return
        }
        refreshTask = object : CompatAsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg callbackType: Void?): Void? {
                var transferCursor: Cursor? = null
                var emActiveCursor: Cursor? = null
                var uploadPausedCursor: Cursor? = null
                var emPausedCursor: Cursor? = null
                try {
                    val accountUtils = AccountUtils.getInstance()
                    val bduss = accountUtils.getBduss()
                    val transferTask = TransferStorageOperator(bduss)
                    transferCursor = transferTask.getRunningTaskNum()
                    // Each count is overwritten only when its cursor is non-null, so a null query
                    // result keeps the previous value, and an exception midway leaves the later
                    // counts from the earlier refresh.
                    if (transferCursor != null) {
                        taskNum = transferCursor.count
                    }
                    uploadPausedCursor = TransferStorageOperator(bduss).pausingTaskNum
                    if (uploadPausedCursor != null) {
                        uploadPausingTaskNum = uploadPausedCursor.count
                    }
                    emActiveCursor = FDCommonApiHelper.getDownloadingTaskNum()
                    if (emActiveCursor != null) {
                        downloadingTaskNum = emActiveCursor.count
                    }
                    emPausedCursor = FDCommonApiHelper.getPausingTaskNum()
                    if (emPausedCursor != null) {
                        downloadPausingTaskNum = emPausedCursor.count
                    }
                } catch (e: Exception) {
                    "doInBackground is $e".d()
                } finally {
                    // All four cursors are closed here, whether the queries succeeded or threw.
                    CursorUtils.closeCursor(transferCursor)
                    CursorUtils.closeCursor(emActiveCursor)
                    CursorUtils.closeCursor(uploadPausedCursor)
                    CursorUtils.closeCursor(emPausedCursor)
                }
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                runCatching {
                    super.onPostExecute(aVoid)
                    // Idle means no running and no downloading tasks; paused uploads and downloads
                    // do not count against idleness.
                    if (isIdle) {
                        TransmitterManager.getInstance().onTasksIdle()
                    }
                    showIndicator2()
                }.onFailure {
                    // After a failure the reference is dropped, so the next broadcast starts a new
                    // refresh instead of checking the old task's status.
                    refreshTask = null
                    "onPostExecute is $it".d()
                }
            }
        }
        refreshTask?.execute()
    }


    private val isIdle: Boolean
        get() {
            return taskNum == 0 && downloadingTaskNum == 0
        }

    companion object {
        //<editor-fold desc="单例模式">
        @Volatile
        private var instance: TransferTaskChange? = null

        /**
         * Double-checked locking on the class, with a volatile field, creates a single shared
         * instance; once this method has run, the returned value is non-null.
         */
        fun getInstance(): TransferTaskChange? {
            if (instance == null) {
                synchronized(TransferTaskChange::class.java) {
                    if (instance == null) {
                        instance = TransferTaskChange()
                    }
                }
            }
            return instance
        }
        //</editor-fold>
    }

    /**
     * 传输列表未读数量统计
     */
    interface FinishedIndicatorSwitch {

        /**
         * 通知栏面板的刷新
         * @activeTotal 通知栏面板文件总数 => ( 传输中，备份 任务总数 )
         * @allTotal 通知栏面板文件总数 => ( 传输中，备份(后台 废弃) 任务总数 )
         * @unreadTotal 已完成未读消息 数量
         */
        fun onIndicatorUpdate(activeTotal: Long, allTotal: Long, unreadTotal: Long)

        /**
         * 隐藏传输列表的未读消息和通知栏面板
         */
        fun hideIndicator()
    }

}
