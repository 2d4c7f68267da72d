/*
 * Implements the download action of the file-list selection menu. execute goes through the storage
 * permission checks to downloadToPath. downloadToPath makes sure the default download folder
 * exists, asks for confirmation first when isSafeBoxDownload holds, and then starts
 * AddToDownloadListJob to split the selection into plain files and folders. That result reaches
 * downloadFilesAndFolders through a weak reference to the host: plain files are queued at once,
 * and folders go to AddFolderToDownloadListJob, which queries the file database for every file
 * below them. An m3u8 dialog may take over this step and finish it through M3u8DialogCallback.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.storage.config.DownloadPathConfig
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade
import com.baidu.netdisk.component.filesystem.caller.DownloadManagerCaller
import com.baidu.netdisk.component.filesystem.caller.FileTransferFactory
import com.baidu.netdisk.component.filesystem.caller.PrivilegeApiCaller
import com.baidu.netdisk.component.filesystem.caller.TransferApiCaller
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.util.network.NetWorkVerifier
import com.baidu.netdisk.lib.app.isYouthApp
import com.baidu.netdisk.partition.ScopedStorageHelper
import com.baidu.netdisk.permission.IPermission
import com.baidu.netdisk.secondpwd.SecondPwdCheckHelper
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract
import com.baidu.netdisk.statistics.AsyncTaskJob
import com.baidu.netdisk.statistics.NetdiskStatisticsLog
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.presenter.CloudFileEventReporter
import com.baidu.netdisk.ui.manager.CommonDialog2
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.transfer.DownloadProcessorListener
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback
import com.baidu.netdisk.util.DownloadNotifier
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.utils.CollectionUtils
import com.baidu.netdisk.utils.path.FileUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_permission.PermissionContext
import java.io.File
import java.lang.ref.WeakReference

@Tag("DownloadSelectionFunction")
class DownloadSelectionFunction(activity: Activity) : BaseSelectionFunction<CloudFile>(activity) {

    /**
     * Built once per instance. It reads actionKey from the override further down, which works
     * during construction because that getter returns a constant and needs no initialized field.
     */
    private val downloadOption = SelectionMenuInfo(actionKey, R.drawable.edit_tools_download,
            R.drawable.bg_dn_ic_option_download, R.string.quick_action_download)

    /**
     * Used only by isSafeBoxDownload, which passes it the current directory's path.
     */
    private val secondPwdHelper = SecondPwdCheckHelper(activity as Context)

    /**
     * Always hands back the same SelectionMenuInfo created above.
     */
    override val option: SelectionMenuInfo get() = downloadOption

    /**
     * Entry point from the selection menu; all download work starts in the permission check.
     */
    override fun execute(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        checkPermissionAndDownload(selectedFiles, currentDir)
    }

    /**
     * Only records statistics for the click. The extra recent_download event is logged only when
     * CommonApiCaller.isInMyResrouce accepts the current directory.
     */
    override fun onExtraAction(selectedFiles: List<CloudFile>, currentDir: CloudFile, isMultiChoice: Boolean) {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("multiple_choice_download")
        UBCStatistics.onEventStatistics("2220", "file", "clk", "file_list", "download", "")
        if (CommonApiCaller.isInMyResrouce(currentDir)) {
            NetdiskStatisticsLogForMutilFields.getInstance()
                .logEvent(
                    "recent_download",
                    ConstantApiFacade.getRecentStatistics2Myresource()
                )
        }
    }

    private fun checkPermissionAndDownload(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        // An empty selection ends here, so no permission prompt or job starts.
        if (selectedFiles.isEmpty()) return
        val context = BaseApplication.getInstance()
        // Youth-app builds request storage access through PermissionContext and start the download
        // from inside the permission callback, so it begins only when that callback runs. Other
        // builds ask PrivilegeApiCaller synchronously.
        if (isYouthApp(context)) {
            if (ScopedStorageHelper.isScopedStorageTarget(BaseApplication.mContext) &&
                    !ScopedStorageHelper.hasAllFilesAccess()) {
                var hasExternalStorage = false
                PermissionContext.requestManageExternalStoragePermission(activity) { isSucceed ->
                    hasExternalStorage = !isSucceed
                }
                if (!hasExternalStorage) return
            }
            PermissionContext.requestPermission(activity, IPermission.STORAGE_GROUP_PERMISSION,
                11) { isSucceed ->
                if (!isSucceed) {
                    downloadToPath(selectedFiles, currentDir)
                }
            }
        } else if (!PrivilegeApiCaller.isPermissionGroupPermission(activity)) {
            downloadToPath(selectedFiles, currentDir)
        }
    }

    private fun downloadToPath(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        // The target comes from DownloadPathConfig's default for this activity, and it must exist
        // as a directory before any task is queued.
        val downloadPath = DownloadPathConfig.getDefaultDirectory(activity)
        if (!ensureDownloadDirectory(downloadPath)) return

        if (isSafeBoxDownload(selectedFiles, currentDir)) {
            showSafeBoxDownloadDialog(selectedFiles)
        } else {
            AddToDownloadListJob(activity, WeakReference(this), false).execute(selectedFiles)
        }
    }

    private fun ensureDownloadDirectory(path: String): Boolean {
        val downloadDir = File(path)
        // && binds tighter than ||, so an existing directory passes without mkdir. Otherwise mkdir
        // creates only the last path segment, and it fails if the parent is missing or the path is
        // an existing file, which leads to the toast.
        if (downloadDir.exists() && downloadDir.isDirectory || downloadDir.mkdir()) {
            return true
        }
        ToastUtils2.showToast(activity, R.string.download_folder_not_exist)
        return false
    }

    /**
     * True only when checkPassword accepts the current directory's path and at least one selected
     * item is a directory, so a selection of plain files never shows the dialog.
     */
    private fun isSafeBoxDownload(selectedFiles: List<CloudFile>, currentDir: CloudFile): Boolean {
        return secondPwdHelper.checkPassword(currentDir.filePath) &&
            selectedFiles.any { it.isDirectory }
    }

    /**
     * Asks for confirmation first; cancel leaves everything as it was and queues nothing.
     */
    private fun showSafeBoxDownloadDialog(selectedFiles: List<CloudFile>) {
        val dialog = CommonDialog2()
        dialog.showTwoButtonDialog(
            activity,
            activity.getString(R.string.dialog_title_prompt),
            activity.getString(R.string.safe_box_download_dir_dialog_content),
            activity.getString(R.string.continuation),
            activity.getString(R.string.cancel)
        )
        dialog.setOnDialogCtrListener(object : DialogCtrListener {
            override fun onOkBtnClick() {
                // Continuing sets ignoreDirectory, so selected directories are dropped and only
                // plain files are queued: two files and one folder give two queued files.
                AddToDownloadListJob(activity,
                    WeakReference(this@DownloadSelectionFunction), true)
                    .execute(selectedFiles)
            }

            override fun onCancelBtnClick() {}
        })
    }

    /**
     * Receives the split selection from AddToDownloadListJob. Plain files are queued in one task
     * with type 1, and folders are expanded by AddFolderToDownloadListJob only when the diff
     * refresh is reported finished.
     */
    private fun downloadFilesAndFolders(files: ArrayList<CloudFile>, folders: ArrayList<CloudFile>) {
        // When the m3u8 dialog call returns true, this method stops here. M3u8DialogCallback
        // repeats the same queueing steps with the lists it is given.
        if (TransferApiCaller.showM3u8FileDownloadDialog(
                activity, M3u8DialogCallback(activity),
                files, folders, files.size, folders.size, null, null)) {
            return
        }
        NetWorkVerifier.reset()
        if (files.isNotEmpty()) {
            val processorFactory = FileTransferFactory.createCloudFileDownloadProcessorFactory(
                files, 1, null, DownloadProcessorListener())
            DownloadManagerCaller.addDownloadListTask(activity, true, files, processorFactory, null, 0)
        }

        // The global diff state is the default. The first folder with a non-empty path overrides
        // it through DiffFinishChecker, which checks the shared-to-me root for such folders; the
        // other folders are not checked.
        var checkState = CloudFileDiffState.isSuccessful()
        folders.firstOrNull { !TextUtils.isEmpty(it.filePath) }?.let {
            checkState = DiffFinishChecker.checkDiffFinished(it)
        }
        // Folders are queued only after a finished diff. When it is not finished, the toast
        // appears only if nothing else was queued: 2 files plus 1 folder queues the files
        // silently, while 0 files plus 1 folder shows the toast.
        if (checkState && folders.isNotEmpty()) {
            AddFolderToDownloadListJob(folders, files.size, 1, activity).execute()
        } else if (!checkState && folders.isNotEmpty() && files.isEmpty()) {
            ToastUtils2.showToast(R.string.is_refreshing_data_try_later)
        }
    }

    override val actionKey: String get() = "download"

    /**
     * Bridges the m3u8 dialog back into queueing and keeps only the activity. Null lists become
     * empty lists, the argument named files is used as the folder list, and the four Any?
     * arguments are ignored.
     */
    private class M3u8DialogCallback(private val activity: Activity) : IM3u8PcsFileDownloadDialogCallback {

        override fun onDownloadConfirm(list: ArrayList<CloudFile>?, files: ArrayList<CloudFile>?,
                                       p2: Any?, p3: Any?, p4: Any?, p5: Any?) {
            // Confirm queues with type 2 and start with type 1. The number is passed on unchanged
            // to the processor factory and to AddFolderToDownloadListJob.
            addToDownloadList(2,
                list ?: arrayListOf(), files ?: arrayListOf(), activity)
        }

        override fun onDownloadStart(list: ArrayList<CloudFile>?, files: ArrayList<CloudFile>?,
                                     p2: Any?, p3: Any?, p4: Any?, p5: Any?) {
            addToDownloadList(1,
                list ?: arrayListOf(), files ?: arrayListOf(), activity)
        }

        override fun onDownloadCancel() {}

        /**
         * Same steps as downloadFilesAndFolders, except that the download type comes from the
         * caller instead of being fixed at 1.
         */
        private fun addToDownloadList(type: Int, normalFiles: List<CloudFile>,
                                      folders: List<CloudFile>, activity: Activity) {
            NetWorkVerifier.reset()
            if (normalFiles.isNotEmpty()) {
                val factory = FileTransferFactory.createCloudFileDownloadProcessorFactory(
                    normalFiles, type, null, DownloadProcessorListener())
                DownloadManagerCaller.addDownloadListTask(activity, true, normalFiles, factory, null, 0)
            }

            var checkState = CloudFileDiffState.isSuccessful()
            folders.firstOrNull { !TextUtils.isEmpty(it.filePath) }?.let {
                checkState = DiffFinishChecker.checkDiffFinished(it)
            }
            // normalFiles.size tells the folder job whether plain files were queued too, which
            // decides its empty-folder toast.
            if (checkState && folders.isNotEmpty()) {
                AddFolderToDownloadListJob(folders, normalFiles.size, type, activity).execute()
            } else if (!checkState && folders.isNotEmpty() && normalFiles.isEmpty()) {
                ToastUtils2.showToast(R.string.is_refreshing_data_try_later)
            }
        }
    }

    /**
     * 添加到下载列表的后台任务（针对普通文件/文件夹选择）
     */
    private class AddToDownloadListJob(
        private val activity: Activity,
        private val ref: WeakReference<DownloadSelectionFunction>,
        private val ignoreDirectory: Boolean
    ) : AsyncTaskJob<List<CloudFile>, Void, List<ArrayList<CloudFile>>>("AddToDownloadListJob") {

        /**
         * Splits the selection in one pass into list 0 for plain files and list 1 for folders, and
         * the host reads them in that order. Any call without exactly one argument yields two
         * empty lists. With ignoreDirectory set, directories reach the else branch and are
         * dropped.
         */
        override fun doInBackground(vararg params: List<CloudFile>): List<ArrayList<CloudFile>> {
            val allSelectedFiles = ArrayList<CloudFile>()
            val currentFolders = ArrayList<CloudFile>()
            val allSelectedFilesAndFolders = mutableListOf<ArrayList<CloudFile>>(allSelectedFiles, currentFolders)
            val files = if (params.size == 1) params[0] else null
            var cloudFile: CloudFile
            if (files != null) {
                val it = files.iterator()
                while (it.hasNext()) {
                    cloudFile = it.next()
                    when {
                        cloudFile.isDirectory && !ignoreDirectory -> currentFolders.add(cloudFile)
                        !cloudFile.isDirectory -> {
                            allSelectedFiles.add(cloudFile)
                            // Each plain file gets the live-photo prompt and an operation log with
                            // code 1 while it is sorted; folders get neither here.
                            DownloadNotifier.promptForLivePhoto(activity, cloudFile.fileName, false)
                            CloudFileEventReporter.logFileOperation(1, cloudFile)
                        }
                        else -> continue
                    }
                }
            }
            return allSelectedFilesAndFolders
        }

        override fun onPostExecute(result: List<ArrayList<CloudFile>>) {
            // Guards against a result without both lists. refresh still runs either way.
            if (result.size >= 2) {
                val allSelectedFiles = result[0]
                val allSelectedFolders = result[1]
                // ref.get() is null once the selection function has been collected, and then the
                // lists are dropped without queueing.
                ref.get()?.let { it.downloadFilesAndFolders(allSelectedFiles, allSelectedFolders) }
            }
            ref.get()?.refresh()
        }
    }

    /**
     * 添加文件夹到下载列表（后台任务）
     */
    private class AddFolderToDownloadListJob(
        private val folderList: List<CloudFile>,
        private val fileCount: Int,
        private val downloadType: Int,
        private val activity: Activity
    ) : AsyncTaskJob<Void, Void, Int>("AddFolderToDownloadListJob") {

        /**
         * Builds one query of the form "isdir=0 AND (server_path LIKE ? ESCAPE '\' OR ...)" with
         * one argument per folder, its wildcards escaped. This matches every non-directory row at
         * any depth below the selected folders. For example, folders /a and /b give the arguments
         * "/a/%" and "/b/%".
         */
        override fun doInBackground(vararg params: Void): Int {
            val finalResult = ArrayList<CloudFile>()
            val accountUtils = AccountUtils.getInstance()
            val bduss = accountUtils.bduss
            val selection = StringBuilder()
            selection.append("isdir=0 AND (")

            // Becomes true once any folder counts as shared and then stays true. In that case the
            // whole query, non-shared folders included, runs against the share-directory table and
            // projection. In enterprise space a folder also counts as shared when isSharePath
            // accepts its path.
            var isSharedFile = false
            val length = folderList.size
            val selectionArgs = ArrayList<String>()
            for (i in 0 until length) {
                val cloudFile = folderList[i]
                // A folder with an empty path adds no clause and no argument, so the OR list never
                // gets a stray separator.
                if (!TextUtils.isEmpty(cloudFile.filePath)) {
                    isSharedFile = if (isSharedFile) {
                        true
                    } else if (!EnterpriseSpaceUtils.isEnterpriseSpace()) {
                        cloudFile.isSharedToMeDirectory
                    } else {
                        cloudFile.isSharedToMeDirectory ||
                            ShareDirectoryContract.Directories.isSharePath(cloudFile.filePath)
                    }
                    if (selectionArgs.isNotEmpty()) {
                        selection.append(" OR ")
                    }
                    selection.append("server_path LIKE ? ESCAPE '\\'")
                    // Backslash is escaped first so that the escapes added for % and _ are not
                    // doubled. For example, /a_b becomes the argument /a\_b/%, so its underscore
                    // matches only itself.
                    selectionArgs.add(cloudFile.filePath.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "/%")
                }
            }
            // When no folder had a path, the query is skipped and 0 is returned, which shows the
            // empty-folder toast if no plain files were queued.
            if (selectionArgs.isEmpty()) {
                return 0
            }
            selection.append(" )")

            val selArgs = selectionArgs.toTypedArray()
            "addFolder2DownloadList::selection = $selection".d()
            var cursor: ObjectCursor<CloudFile>? = null
            try {
                var notificationUri: Uri
                val proj: Array<String>
                if (isSharedFile) {
                    // Both URIs are built from the current account's bduss read above.
                    notificationUri = ShareDirectoryContract.Directories.buildServerPathBdussUri(bduss)
                    proj = ShareDirectoryContract.Query.PROJECTION
                } else {
                    notificationUri = CloudFileContract.CloudFileUris.getUriWithBduss(bduss)
                    proj = CloudFileContract.Query.PROJECTION
                }
                val result = BaseApplication.getInstance()
                    .contentResolver.query(notificationUri, proj, selection.toString(),
                        selArgs, null)
                // A null cursor only logs, so finalResult stays empty and the job returns 0.
                if (result == null) {
                    "查找目下文件出错。".d()
                } else {
                    cursor = ObjectCursor(result, CloudFile.FACTORY)
                    var file: CloudFile?
                    while (cursor.moveToNext()) {
                        file = cursor.createObject()
                        // Rows the factory cannot turn into a CloudFile are skipped without
                        // notice.
                        if (file != null) {
                            finalResult.add(file)
                            CloudFileEventReporter.logFileOperation(1, file)
                        }
                    }

                    NetdiskStatisticsLog.logEvent("download_dir")
                    NetWorkVerifier.reset()
                    // All files found under all folders go into one download task with this job's
                    // type, and nothing is queued when the folders hold no files.
                    if (!CollectionUtils.isEmpty(finalResult)) {
                        val processorFactory = FileTransferFactory.createCloudFileDownloadProcessorFactory(
                            finalResult, downloadType, null, DownloadProcessorListener())
                        ("AddFolderToDownloadListJob list size: " + finalResult.size).d()
                        DownloadManagerCaller.addDownloadListTask(activity, true, finalResult, processorFactory, null, 0)
                    }
                }

            } finally {
                // Closed in finally so that the cursor is released even if reading rows or
                // queueing throws.
                cursor?.close()
            }
            return finalResult.size
        }

        override fun onPostExecute(result: Int) {
            // The toast needs both counts at zero: a folder with no files that was selected
            // together with 3 plain files shows nothing.
            if (result == 0 && fileCount == 0) {
                ToastUtils2.showToast(R.string.download_empty_dir)
            }
        }

        /**
         * 构建父目录列表
         */
        fun buildParentDirectories(url: String): List<String> {
            val directoryList = url.split(FileUtils.PATH_CONNECTOR)
            val pathList = ArrayList<String>()
            val count = directoryList.size - 2
            if (count < 0) return pathList

            var path = FileUtils.PATH_CONNECTOR
            for (i in 0..count) {
                if (directoryList[i].isNotEmpty()) {
                    path += directoryList[i]
                    pathList.add(path)
                    if (i != count) path += FileUtils.PATH_CONNECTOR
                }
            }
            return pathList
        }
    }
}
