/*
 * Runs the "copy" entry of a file-selection menu, from the first tap to the copy result. setResult
 * stores the enable flag and duplicate mode, and execute starts a chain of checks: enterprise
 * certification, then the selection-count limit, then pending tasks. Only after those checks does
 * it open a folder picker. The picker's answer comes back through the public copyTo. The
 * selectedFiles field carries the chosen files from showSelectFolderDialog to copyTo, so copyTo
 * relies on that earlier step. Service results go to CopyResultReceiver, which refreshes
 * viewModel, and to the shared CopyResultHandler, which shows toasts and failure dialogs.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.baidu.netdisk.business.extension.updateCount
import com.baidu.netdisk.cloudfile.base.CloudFileContext
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.cloudfile.service.getCopyFailedMessage
import com.baidu.netdisk.cloudfile.storage.preference.CloudFileCacheCleaner
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.component.filesystem.caller.OpenActivityCaller
import com.baidu.netdisk.component.filesystem.caller.WorkspaceCaller
import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.enterprise.EnterpriseConfig
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filesystem.fileactions.PathUtils
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.FileManagerDupFilesActivity
import com.baidu.netdisk.ui.cloudfile.FileManagerFailedListActivity
import com.baidu.netdisk.ui.cloudfile.presenter.CloudFileEventReporter
import com.baidu.netdisk.ui.cloudfile.presenter.FileOperationLimitHelper
import com.baidu.netdisk.ui.manager.CommonDialog2
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.widget.NewVersionDialog
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.FailedViewManager
import com.baidu.netdisk.util.receiver.ReceiverCallback
import com.google.gson.Gson
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise.EnterpriseContext

/**
 * A positive category changes two things in the copy step. Files already in the target folder are
 * skipped instead of stopping the whole copy, and no source directory is sent to the service.
 */
@Tag("CopySelectionFunction")
internal open class CopySelectionFunction(activity: Activity, private val category: Int) :
    BaseSelectionFunction<CloudFile>(activity) {
    /**
     * Stays null until setResult gets a SelectionResult. copyFiles passes it as the duplicate mode
     * of every MoveCopyFile, while the enterprise copy always uses "newcopy" instead.
     */
    private var ondup: String? = null
    /**
     * setResult changes its enable flag in place, so the menu entry returned by option follows the
     * latest SelectionResult.
     */
    private val copyMenuItem = SelectionMenuInfo(
        actionKey,
        R.drawable.edit_tools_copy,
        R.drawable.bg_dn_ic_option_copy,
        R.string.quick_action_copy
    )
    /**
     * Holds the files chosen in the last showSelectFolderDialog call, until that method runs
     * again. If copyTo runs before any picker, the list is empty and copyFiles returns without
     * doing anything.
     */
    private val selectedFiles = ArrayList<CloudFile>()
    /**
     * A single handler serves every CopyResultReceiver made by this instance.
     */
    private val resultHandler = CopyResultHandler(activity)

    override val option: SelectionMenuInfo get() {
        return copyMenuItem
    }

    /**
     * Any other result type is ignored, so the previous enable flag and ondup value stay as they
     * were.
     */
    override fun setResult(result: Any?) {
        if (result !is SelectionResult) {
            return
        }
        copyMenuItem.enable = result.enable
        ondup = result.ondup
    }

    /**
     * An empty selection does nothing: no checks run and no picker opens.
     */
    override fun execute(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        if (selectedFiles.isEmpty()){
            return
        }
        onButtonCopy(selectedFiles, currentDir)
    }

    /**
     * Only records click statistics; the copy itself starts through execute.
     */
    override fun onExtraAction(selectedFiles: List<CloudFile>, currentDir: CloudFile, isSelectedAll: Boolean) {
        "files_copy_function_click".updateCount()
        UBCStatistics.onEventStatistics("2220", "file", "clk", "file_list",
            "copy", "")
    }

    /**
     * The callback writes isShowEDialog, and the flag is read right after the call. So it stops
     * the copy only if the callback has already run by the time the call returns.
     */
    private fun onButtonCopy(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        var isShowEDialog = false
        EnterpriseContext.showBottomEnterpriseCertificationInvalidDialog(activity, null) { isShowed: Boolean ->
            isShowEDialog = isShowed
        }
        if (isShowEDialog) return

        val helper = FileOperationLimitHelper()
        val limit = helper.getMaxSelectCount()
        // A limit of zero or less means there is no cap. For example, with a limit of 100 and 150
        // files, the dialog appears, and OK continues with only the first 100; cancel does
        // nothing.
        if (selectedFiles.size > limit && limit > 0) {
            FileOperationLimitHelper.showOverLimitDialog(activity, 3, limit,
                object : DialogCtrListener {
                    override fun onOkBtnClick() {
                        showSelectFolderDialog(selectedFiles.subList(0, limit), currentDir)
                    }

                    override fun onCancelBtnClick() {}
                })
        } else {
            showSelectFolderDialog(selectedFiles, currentDir)
        }
    }

    /**
     * Stops at once if a task is pending or has failed. Otherwise it logs each file, replaces the
     * stored selection and opens the picker for the current space.
     */
    private fun showSelectFolderDialog(selectedFiles: List<CloudFile>, currentFile: CloudFile) {
        if (hasRunningOrFailedTask()) {
            return
        }

        for (file in selectedFiles) {
            CloudFileEventReporter.logFileOperation(6, file)
        }
        this.selectedFiles.clear()
        this.selectedFiles.addAll(selectedFiles)
        // The picker gets the first file serialized as JSON. An empty selection or a serialization
        // error gives an empty string; the error is also logged.
        val path = this.selectedFiles.firstOrNull()?.run {
            try {
                success(Gson().toJson(this))
            } catch (error: Throwable) {
                error.e()
                failure(error)
            }
        } ?.successOrDefault("")?:""

        // Inside enterprise space, the picker gets the enterprise cid and root, with "" as the
        // fallback for each, plus targetPath.
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            OpenActivityCaller.startSelectFolderDialogActivity(
                activity,
                101,
                "copy",
                false,
                false,
                true,
                EnterpriseConfig.cid ?: "",
                CloudFileContext.getEnterprise().getEnterpriseRoot() ?: "",
                path,
                this.selectedFiles.size,
                false,
                NetworkSpaceType.ENTERPRISE.getTypeValue(),
                targetPath,
                null,
                0
            )
        } else {
            // The personal space type is passed only when the workspace is closed, the first file
            // is outside the workspace folder, and no enterprise space exists; otherwise -1 is
            // passed.
            val openPersonal = if (!WorkspaceCaller.isWorkspaceOpen() &&
                !isInWorkspaceDir(selectedFiles) &&
                    !isEnterpriseOpen
            ) {
                // 当前在个人空间
                NetworkSpaceType.DEFAULT.getTypeValue()
            } else {
                -1
            }

            OpenActivityCaller.startSelectFolderDialogActivity(
                activity, 101, "copy", true, true,
                this.isEnterpriseOpen, "", "", path, this.selectedFiles.size, false, openPersonal, null, null, 0
            )
        }
    }

    /**
     * Read again on every access, so it reflects the enterprise state at the moment of the call.
     */
    private val isEnterpriseOpen: Boolean
        get() = EnterpriseSpaceUtils.isEnterpriseExist()

    /**
     * Checks only the first file's path, against the localized workspace folder name with a
     * leading slash.
     */
    private fun isInWorkspaceDir(selectedFiles: List<CloudFile>): Boolean {
        val filePath = selectedFiles.firstOrNull()?.path ?: ""
        val workspaceFolderName =
            activity.resources.getString(R.string.work_space_sync_dir_name)
        return filePath.startsWith("/$workspaceFolderName")
    }


    /**
     * 是否已经有任务在进行
     * @return true 有任务
     */
    private fun hasRunningOrFailedTask(): Boolean {
        // Both values come from a new CloudFileCacheCleaner, read once per check.
        val cloudFileCacheCleaner = CloudFileCacheCleaner()
        val unhandledTaskType = cloudFileCacheCleaner.failedTaskType
        val taskStatus = cloudFileCacheCleaner.taskStatus

        //有未处理的任务
        if (unhandledTaskType != 0) {
            val dialogHelper = CommonDialog2()
            val dialog = dialogHelper.createDialog(
                activity,
                R.string.filemanager_cannot_start_task,
                R.string.filemanager_has_failed_task,
                R.string.filemanager_view_failed_files,
                R.string.cancel
            )
            dialogHelper.setOnDialogCtrListener(object : DialogCtrListener {
                override fun onOkBtnClick() {
                    // Type 2 opens the duplicate-files screen; any other non-zero type is passed
                    // through to the failed-list screen.
                    if (unhandledTaskType == 2) {
                        val intent = Intent(activity, FileManagerDupFilesActivity::class.java)
                        intent.putExtra(
                            "extra_task_type",
                            5
                        )
                        activity.startActivity(intent)
                    } else {
                        val intent = Intent(activity, FileManagerFailedListActivity::class.java)
                        intent.putExtra(
                            "extra_file_manager_failed_type",
                            unhandledTaskType
                        )
                        intent.putExtra(
                            "extra_file_manager_task_type",
                            5
                        )
                        activity.startActivity(intent)
                    }
                    dialog.dismiss()
                    NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("filemanager_unhandled_task_dlg_click_view")
                }

                override fun onCancelBtnClick() {
                    dialog.dismiss()
                    NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("filemanager_unhandled_task_dlg_click_cancel")
                }
            })
            NetdiskStatisticsLogForMutilFields.getInstance()
                .logEvent("show_filemanager_unhandled_task_dlg")

            return true
        }

        //有进行中的任务
        if ("running" == taskStatus) {
            ToastUtils2.showToast(R.string.filemanager_has_task_running)
            return true
        }

        return false
    }

    /**
     * Entry point after the picker returns, using the files stored by showSelectFolderDialog. An
     * empty desc is ignored. An enterprise target reached from outside enterprise space takes the
     * cross-space copy, but only with a non-blank folderPath; otherwise it falls through to the
     * normal path. A property-album target asks for confirmation first.
     */
    fun copyTo(
        desc: String,
        property: Int,
        currentDir: CloudFile,
        spaceType: NetworkSpaceType?,
        folderPath: String?
    ) {
        if (desc.isEmpty()) {
            return
        }
        if (spaceType == NetworkSpaceType.ENTERPRISE && !EnterpriseSpaceUtils.isEnterpriseSpace()) {
            if (!folderPath.isNullOrBlank()) {
                copyToEnterpriseSpace(desc, selectedFiles, currentDir, folderPath)
                return
            }
        }
        "desc:$desc destProperty:$property".d()
        if (CloudFileContract.CloudFileSelection.isPropertyAlbum(property)) {
            showPropertyAlbumDialog(desc, selectedFiles, currentDir)
        } else {
            copyFiles(desc, selectedFiles, currentDir)
        }
    }

    /**
     * Builds one MoveCopyFile per file with the fixed "newcopy" mode, records a statistic, and
     * asks the service for a cross-space transfer into the enterprise folderPath.
     */
    private fun copyToEnterpriseSpace(
        desc: String,
        selectedFiles: List<CloudFile>,
        currentFile: CloudFile,
        folderPath: String
    ) {
        val files = ArrayList<MoveCopyFile>()
        for (file in selectedFiles) {
            files.add(
                MoveCopyFile(
                    file.filePath,
                    file.filename,
                    "newcopy",
                    file.isDirectory()
                )
            )
        }

        UBCStatistics.onEventStatistics("3845", "netdisk_tob", "", "Co_space", "net_copy_co", "")

        CloudFileServiceHelper.moveFilesInSpaceType(
            activity.applicationContext, CopyResultReceiver(this, Handler(), resultHandler),
            files as java.util.ArrayList<MoveCopyFile?>?,
            desc,
            if (category > 0) null else currentFile.filePath,
            folderPath,
            2,
            NetworkSpaceType.ENTERPRISE
        )
    }

    /**
     * The message depends on the "album_video_diff_open" config flag. The copy runs only if OK is
     * pressed; cancel just closes the dialog.
     */
    private fun showPropertyAlbumDialog(desc: String, selectedFiles: List<CloudFile>, currentFile: CloudFile) {
        val dialogHelper = CommonDialog2()
        var destMess = R.string.copy_property_album_only_show_image
        if (AppConfig4.getInstance().getBoolean(
                "album_video_diff_open"
            )
        ) {
            destMess = R.string.copy_property_album_only_show_media
        }
        val dialog = dialogHelper.createDialog(
            activity,
            R.string.dest_dir_is_property_album,
            destMess,
            R.string.quick_action_copy,
            R.string.cancel
        )
        dialogHelper.setOnDialogCtrListener(object : DialogCtrListener {
            override fun onOkBtnClick() {
                dialog.dismiss()
                copyFiles(desc, selectedFiles, currentFile)
            }

            override fun onCancelBtnClick() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Checks each source against the target before anything is sent, and any blocking check aborts
     * the whole batch. With a category above zero and 3 files, 2 of which are already in the
     * target, only 1 file is copied. If all 3 are already there, a toast appears and nothing is
     * sent.
     */
    private fun copyFiles(desc: String, sources: List<CloudFile>, currentFile: CloudFile) {
        if (TextUtils.isEmpty(desc) || sources.isEmpty()) {
            return
        }

        val destPath = PathUtils.trimTrailingSlash(desc)
        val files = ArrayList<MoveCopyFile>()
        var samePathCount = 0
        for (file in sources) {
            // Entries at the root of the shared-to-me list use the fixed "/<share>" as their
            // parent, so they only match a target with that exact path.
            val source: String = if (file.isSharedToMeRootListDirectory()) {
                "/<share>"
            } else {
                PathUtils.getParentDirectory(file)
            }
            if (source == destPath) {
                //卡片与目标文件路径重合，跳过
                if (category <= 0) {
                    //路径没变，不需要操作文件
                    ToastUtils2.showToast(R.string.copy_exist)
                    return
                }
                samePathCount++
                continue
            }
            val subPath = PathUtils.trimTrailingSlash(
                CloudFileHelper.getFilePreferPath(
                    file.filePath,
                    file.filename
                ) ?: ""
            )
            // The untrimmed desc is compared with the folder's own trimmed path. Copying folder /A
            // into /A/B matches because "/A/B" starts with "/A", so a toast appears and the whole
            // copy stops, including files already collected.
            if (file.isDirectory() && desc.startsWith(subPath)) {
                // 选中路径和目标文件子路径重合 例如 目标路径 /文件夹1 源文件为 /文件夹1 直接return即可
                ToastUtils2.showToast(R.string.copy_failed_to_subdirectory)
                return
            }
            files.add(
                MoveCopyFile(
                    file.filePath,
                    file.filename,
                    ondup,
                    file.isDirectory()
                )
            )
        }
        // This point is reached with samePathCount above zero only when category is positive,
        // because otherwise the first match already returned.
        if (samePathCount == sources.size) {
            ToastUtils2.showToast(R.string.copy_exist)
            return
        }

        // The list is refreshed before the service call; the receiver refreshes again when results
        // arrive.
        viewModel?.refresh()

        CloudFileServiceHelper.copy(
            activity.applicationContext, CopyResultReceiver(this, Handler(), resultHandler),
            files as java.util.ArrayList<MoveCopyFile?>?,
            desc,
            if (category > 0) null else currentFile.filePath,
            2
        )
    }

    /**
     * Also used as the key of copyMenuItem and as the operation name passed to the picker.
     */
    override val actionKey: String get() {
        return "copy"
    }

    /**
     * Subclasses can override this; here it is null. Only the enterprise branch of
     * showSelectFolderDialog passes it to the picker.
     */
    open val targetPath: String?
        get() = null

    /**
     * Turns copy results into user feedback: the failure views, the failure text and the toasts.
     */
    private class CopyResultHandler(activity: Activity) :
        ReceiverCallback(
            activity
        ) {
        /**
         * Sets a default empty placeholder, then maps errno 31075 and -2 to their own dialogs,
         * both showing the link-failed text.
         */
        override fun onCreateFailedView(activity: Activity, failedViewManager: FailedViewManager) {
            val linkFailedDialog: NewVersionDialog.NewVersionDialogBuilder =
                NewVersionDialog.NewVersionDialogBuilder(
                    activity
                )
            linkFailedDialog.setSingleConfirmTextRes(R.string.filemanager_i_know)
            linkFailedDialog.setContentTextRes(R.string.copy_link_failed)
            val alertFailedViewDialog: NewVersionDialog.NewVersionDialogBuilder =
                NewVersionDialog.NewVersionDialogBuilder(
                    activity
                )
            alertFailedViewDialog.setContentTextRes(R.string.copy_link_failed)
            alertFailedViewDialog.setConfirmTextRes(R.string.know_it)
            failedViewManager.setPlaceholder(
                FailedViewManager.FailedViewPlaceholder()
            )
            failedViewManager.setErrorNoView(
                31075,
                FailedViewManager.FailedViewPlaceholder(linkFailedDialog)
            )
            failedViewManager.setErrorNoView(
                -2,
                FailedViewManager.FailedViewPlaceholder(alertFailedViewDialog)
            )
        }

        /**
         * The maximum folder size comes from config, with 500 as the default. The failed count is
         * read from the result bundle, with 2000 as the default; both go to getCopyFailedMessage.
         */
        override fun getErrorMessage(type: ErrorType, errno: Int, resultData: Bundle, activity: Activity): String? {
            val maxFolderSize = AppConfig2.getInstance().getInt(
                "album_config_max_dir_number",
                500
            )
            return getCopyFailedMessage(
                type,
                errno,
                resultData.getInt("com.torsavio.RESULT_FAILED", 2000),
                maxFolderSize,
                activity
            )
        }

        override fun onSuccess(resultData: Bundle?) {
            super.onSuccess(resultData)
            dismissLoading()
            ToastUtils2.showToast(R.string.copy_success)
        }

        /**
         * Beyond the base handling, a non-empty bundle whose action counts as a refresh action
         * adds a "try later" toast.
         */
        override fun onFailed(resultData: Bundle?) {
            super.onFailed(resultData)
            dismissLoading()
            if (resultData != null && !resultData.isEmpty) {
                val action = resultData.getString("com.torsavio.RESULT")
                val isRefreshAction: Boolean =
                    CloudFileServiceHelper.isRefreshAction(action)
                if (isRefreshAction) {
                    ToastUtils2.showToast(R.string.is_refreshing_try_later)
                }
            }
        }

        /**
         * Empty, so the dismissLoading calls in onSuccess and onFailed do nothing here.
         */
        override fun dismissLoading() {}
    }

    /**
     * Sends each service callback to the base receiver and refreshes the owning function's
     * viewModel on failure, on success and on progress updates.
     */
    private class CopyResultReceiver(
        reference: CopySelectionFunction,
        handler: Handler,
        resultCallback: ReceiverCallback?
    ) :
        BaseResultReceiver<CopySelectionFunction>(
            reference, handler, resultCallback
        ) {
        override fun onFailed(
            reference: CopySelectionFunction,
            errType: ErrorType,
            errno: Int,
            resultData: Bundle
        ): Boolean {
            // The refresh runs before the base handling, and the base result is returned
            // unchanged.
            reference.viewModel?.refresh()
            return super.onFailed(reference, errType, errno, resultData)
        }

        override fun onSuccess(reference: CopySelectionFunction, resultData: Bundle) {
            super.onSuccess(reference, resultData)
            reference.viewModel?.refresh()
        }

        override fun onOperating(reference: CopySelectionFunction, resultData: Bundle) {
            super.onOperating(reference, resultData)
            reference.viewModel?.refresh()
        }
    }
}
