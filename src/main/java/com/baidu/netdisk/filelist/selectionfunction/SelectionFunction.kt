/*
 * Rename action for cloud files. execute checks the selection, refuses while a task is running or
 * for the system folder, then hands the rename to CreateFolderHelper with a receiver chain that
 * reports the outcome. onExtraAction only records statistics, and the choice depends on the page.
 * renameWithReceivers is a video variant that takes the caller's receivers.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import android.os.Handler
import android.os.ResultReceiver
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.preference.CloudFileCacheCleaner
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.presenter.CloudFileEventReporter
import com.baidu.netdisk.ui.cloudfile.presenter.CreateFolderHelper
import com.baidu.netdisk.util.ToastUtils2

/**
 * currentCategory decides whether a previous directory is passed on. page selects the statistics
 * branch.
 */
open class SelectionFunction(
    activity: Activity,
    private val currentCategory:Int,
    private val page: String = PAGE_NORMAL
) : BaseSelectionFunction<CloudFile>(activity) {

    override val actionKey: String = "rename"

    override val option: SelectionMenuInfo = SelectionMenuInfo(
        tag = actionKey,
        bottomIconRes = R.drawable.edit_tools_rename,
        moreIconRes = R.drawable.bg_dn_ic_option_rename,
        textRes = R.string.quick_action_rename
    )

    /**
     * Built before resultReceiver, which wraps it. resultReceiver's Handler() is bound to the
     * looper of the thread that constructs this object.
     */
    private val failureHandler = RenameFailureReceiver(activity)

    // 创建rename result receiver
    private val resultReceiver: RenameResultReceiver =
        RenameResultReceiver(this, Handler(), failureHandler)


    override fun execute(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        // Empty and multi-file selections are ignored silently.
        if(selectedFiles.size != 1){
            return
        }
        val file = selectedFiles.first()
        startRename(file,currentDir)
    }


    /**
     * Statistics only. The safe box page records one event. Every other page sends a UBC click and
     * also a multi-select rename event.
     */
    override fun onExtraAction(
        selectedFiles: List<CloudFile>,
        currentDir: CloudFile,
        isSelected: Boolean
    ) {
        if(page == PAGE_SAFE_BOX){
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("safe_box_rename_file")
        }else{
            // UBC埋点
            UBCStatistics.onEventStatistics("2220", "file",
                "clk", "file_list", "rename", "")
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("multiple_choice_rename")
        }
    }

    /**
     * file1 is the current directory. Its path becomes the previous directory only outside
     * category views.
     */
    private fun startRename(
        file: CloudFile,
        file1: CloudFile
    ) {
        // A running cache task blocks the rename, and hasRunningTask has already shown the toast.
        if (hasRunningTask()) {
            return
        }

        val path = file.path
        val filePreferPath: String = CloudFileHelper.getFilePreferPath(path, file.fileName)
        val fileName = file.fileName
        val category = file.category
        // 重命名文件不允许操作系统文件夹
        if (filePreferPath == "/apps") {
            ToastUtils2.showToast(BaseApplication.getContext(), R.string.rename_sysfolder_err)
            return
        }
        // The -1 argument is passed through unchanged.
        val createFolderHelper = CreateFolderHelper(
            activity, resultReceiver,
            filePreferPath, fileName, -1
        )

        // currentCategory 3 gives null. currentCategory 0 gives the current directory's filePath.
        val preDir = if (currentCategory > 0) null else file1.filePath
        createFolderHelper.handleRenameResult(
            preDir, file.isDirectory, category
        )

        // Logged as soon as the rename is handed off, before any result arrives.
        CloudFileEventReporter.logFileOperation(4, file)
    }

    /**
     * Unlike startRename, this uses the supplied receivers instead of resultReceiver and calls
     * renameVideo. It passes no category and logs no file-operation event.
     */
    fun renameWithReceivers(cloudFile: CloudFile, videoRenameReceiver: ResultReceiver,cloudFileResultReceiver: ResultReceiver){
        if (hasRunningTask()) {
            return
        }

        val path = cloudFile.path
        val filePreferPath: String = CloudFileHelper.getFilePreferPath(path, cloudFile.fileName)
        val fileName = cloudFile.fileName
        // 重命名文件不允许操作系统文件夹
        if (filePreferPath == "/apps") {
            ToastUtils2.showToast(BaseApplication.getContext(), R.string.rename_sysfolder_err)
            return
        }

        val createFolderHelper = CreateFolderHelper(
            activity, videoRenameReceiver,
            filePreferPath, fileName, -1,cloudFileResultReceiver
        )
        // Same category rule, but the path comes from the file itself rather than from a current
        // directory.
        val preDir = if (currentCategory > 0) null else cloudFile.filePath
        createFolderHelper.renameVideo(
            preDir, cloudFile.isDirectory
        )
    }

    private fun hasRunningTask(): Boolean {
        // Each call reads the status through a new CloudFileCacheCleaner. Only the exact value
        // "running" blocks.
        val taskRunning = CloudFileCacheCleaner().getTaskStatus()
        if ("running" == taskRunning) {
            ToastUtils2.showToast(R.string.filemanager_has_task_running)
            return true
        }
        return false
    }

}
