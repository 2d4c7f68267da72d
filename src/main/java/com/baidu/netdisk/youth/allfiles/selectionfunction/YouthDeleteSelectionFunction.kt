/*
 * Implements the multi-select delete action for the youth file list. execute caps the selection at
 * the operation limit, then filters and classifies the chosen files, picks one confirmation dialog
 * from the flags it collected, and sends the delete request. The selection flags and pending paths
 * live in fields and pass from the check step through the dialog listener to startDeleteRequest.
 * includeSystemFolder is set during the check, copied into the nested failure handler when a
 * request starts, and then reset, so the success toast reflects only that batch. Results come back
 * through DeleteFileResultReceiver, which logs failures and defers to the account and
 * second-password handlers, while DeleteFileFailureHandler shows the toasts and the failure
 * dialog.
 */
package com.baidu.netdisk.youth.allfiles.selectionfunction

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.cloudfile.service.getDeleteFailedMessage
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileSelection
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade
import com.baidu.netdisk.component.filesystem.caller.FileSystemCaller
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filelist.selectionfunction.BaseSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.SelectionMenuInfo
import com.baidu.netdisk.filesystem.fileactions.PathUtils
import com.baidu.netdisk.filesystem.youth.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.secondpwd.SecondPwdCheckHelper
import com.baidu.netdisk.secondpwd.SecondPwdErrorHandler
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.account.AccountErrorHandler
import com.baidu.netdisk.ui.cloudfile.presenter.CloudFileEventReporter
import com.baidu.netdisk.ui.cloudfile.presenter.FileOperationLimitHelper
import com.baidu.netdisk.ui.cloudfile.presenter.NetdiskFilePresenter
import com.baidu.netdisk.ui.dialog.ConfirmDialogBuilder
import com.baidu.netdisk.ui.manager.CommonDialog2
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.widget.NewVersionDialog
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.FailedViewManager
import com.baidu.netdisk.util.receiver.ReceiverCallback
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * 多选删除操作 Function.
 */
@Tag("DeleteSelectionFunction")
open class YouthDeleteSelectionFunction(
    activity: Activity,
    private val category: Int,
    private val page: String = SelectionPageNames.PAGE_NORMAL
) : BaseSelectionFunction<CloudFile>(activity) {

    // 删除文件列表中是否包含系统文件夹，默认情况是不包含
    private var includeSystemFolder = false

    /**
     * The menu entry reuses actionKey, so the key this option reports always matches the
     * "delete_youth" value returned below.
     */
    private val deleteSelectionItem: SelectionMenuInfo = SelectionMenuInfo(
        actionKey,
        R.drawable.edit_tools_delete,
        R.drawable.bg_dn_ic_option_delete,
        R.string.quick_action_delete
    )

    /**
     * Holds includeSystemFolder for the running request. It is created once per function instance
     * and shared by every request that instance starts.
     */
    private val failureHandler = DeleteFileFailureHandler(activity)

    // 点击删除时，需要记录删除的路径
    private val pendingPaths = ArrayList<String>()

    /**
     * Built once and passed both to the wrapping receiver and to the inner deleteFileList call in
     * startDeleteRequest, so both paths report through the same failure handler. Handler() binds
     * to the looper of the thread that constructs this function.
     */
    private val resultReceiver = DeleteFileResultReceiver(this, Handler(), failureHandler)

    override val option: SelectionMenuInfo get() {
        return deleteSelectionItem
    }

    /**
     * Entry point from the selection menu; all limit checks and filtering happen in
     * deleteWithLimit.
     */
    override fun execute(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        deleteWithLimit(selectedFiles, currentDir)
    }

    /**
     * Only logs statistics. The safe-box page logs a single event. Other pages log the
     * multi-select event and a UBC click, plus a further event when currentDir lies inside my
     * resources.
     */
    override fun onExtraAction(selectedFiles: List<CloudFile>, currentDir: CloudFile, confirmed: Boolean) {
        if (page == SelectionPageNames.PAGE_SAFE_BOX) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_delete_file")
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("multiple_choice_delete")
            // ubc统计 ： 删除
            UBCStatistics.onEventStatistics("2220", "file", "clk", "file_list", "delete", "")
            if (CommonApiCaller.isInMyResrouce(currentDir)) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent("recent_delete", ConstantApiFacade.getRecentStatistics2Myresource())
            }
        }
    }

    /**
     * 处理带删除上限检查的删除逻辑.
     */
    open fun deleteWithLimit(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        // Returns silently while another path task is running, so a repeated tap does nothing
        // rather than queueing a second delete.
        if (PathUtils.hasRunningTask()) {
            return
        }
        val fileOptLimitCtr = FileOperationLimitHelper()
        val deleteLimit = fileOptLimitCtr.getMaxSelectCount()
        // A limit of zero or less disables the cap. Example: with a limit of 500 and 620 files
        // selected, the over-limit dialog appears. Confirming deletes only the first 500 items in
        // list order, and cancelling does nothing.
        if (selectedFiles.size > deleteLimit && deleteLimit > 0) {
            FileOperationLimitHelper.showOverLimitDialog(
                activity,
                0, deleteLimit,
                object : DialogCtrListener {
                    override fun onOkBtnClick() {
                        // subList is a view of selectedFiles, so the caller's list must stay
                        // unchanged until the checks below have read it.
                        deleteFilesWithChecks(selectedFiles.subList(0, deleteLimit), currentDir)
                    }

                    override fun onCancelBtnClick() {

                    }
                }
            )
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("delete_more_than_limit")
        } else {
            deleteFilesWithChecks(selectedFiles, currentDir)
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("delete_less_than_limit")
        }
    }

    /**
     * 删除文件前的完整检查逻辑（含系统文件夹、二次密码、企业空间、分享文件等）.
     */
    private fun deleteFilesWithChecks(list: List<CloudFile>, file: CloudFile) {
        // Covers an empty caller list; an empty limit slice cannot reach here, because the cap
        // path only runs when the list exceeds a positive limit.
        if (list.isEmpty()) {
            return
        }
        // Here file is the current directory, not a selected item; its share state is one of the
        // two inputs to the share prompt.
        val currentDirIsShare = file.isSharedToMeDirectory || file.isMySharedDirectory
        // Outside enterprise space this is always false. Inside it, any directory whose path is
        // not under the personal or sharedir app-data prefixes counts as non-personal and gets the
        // enterprise dialog.
        val isEnterpriseNonPersonal =
            if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
                (!file.path.startsWith("/_pcs_.appdata/ent/personal/")
                        && !file.path.startsWith("/_pcs_.appdata/ent/sharedir"))
            } else {
                false
            }
        val secondPwdHelper = SecondPwdCheckHelper(activity)
        val paths = ArrayList<String>()
        val ids = ArrayList<String>()
        var needSecondPwd = false
        var hasSharedItem = false
        var hasAppsRoot = false
        var hasAppsSubPath = false
        var hasDirOfType = false
        var noFileProcessed = true
        // A single pass collects both the paths to delete and the flags that choose the dialog.
        // Skipped items add no path, so paths can be shorter than list.
        for (cloudFile in list) {
            // Items with a zero file id are dropped without any message.
            if (cloudFile.fileId == 0L) {
                continue
            }
            val path = cloudFile.filePath
            val relativePath = PathUtils.trimTrailingSlash(path)
            // 应用根目录是系统文件夹，只记录标志，不加入删除列表
            if ("/apps" == relativePath) {
                includeSystemFolder = true
                hasAppsRoot = true
                continue
            }
            // This only sets a flag; unlike the root itself, the item is still added to paths and
            // deleted.
            if (relativePath.startsWith("/apps")) {
                hasAppsSubPath = true
            }
            // Once one path needs the second password, the helper is not asked again for the
            // remaining items.
            if (!needSecondPwd && secondPwdHelper.checkPassword(relativePath)) {
                needSecondPwd = true
            }
            if (cloudFile.isMySharedDirectory || cloudFile.isSharedToMeRootAndSubDirectory) {
                hasSharedItem = true
            }
            // Same short-circuit: after one directory is found to have an album property type,
            // later directories are not checked.
            if (!hasDirOfType && cloudFile.isDirectory) {
                hasDirOfType = CloudFileSelection.isPropertyAlbum(cloudFile.directoryType)
            }
            paths.add(relativePath)
            ids.add(cloudFile.id.toString())
            // Logged before any dialog appears, so a delete the user later cancels is still
            // reported.
            CloudFileEventReporter.logFileOperation(3, cloudFile)
            noFileProcessed = false
        }
        // Applies only at the root. If every item was skipped (all "/apps" or zero-id), an error
        // toast replaces the dialog. In other directories an all-skipped selection falls through
        // with empty paths, and startDeleteRequest returns early.
        if (file.filePath == "/" && noFileProcessed) {
            ToastUtils2.showToast(activity, R.string.delete_sysfolder_err)
            return
        }
        // When any selected item has no file id yet, the request starts with no confirmation
        // dialog at all, skipping the share, safe-box and enterprise prompts.
        if (PathUtils.containsFileWithId(list)) {
            // pendingPaths is refilled here and in the dialog OK handler just before each request
            // starts.
            pendingPaths.clear()
            pendingPaths.addAll(paths)
            startDeleteRequest(paths, file)
            return
        }
        // The share prompt applies when either the current directory or any selected item is
        // shared.
        val showShareDialog: Boolean = currentDirIsShare || hasSharedItem
        // Priority is second password, then enterprise, then share, then the plain confirm dialog;
        // exactly one of them is used.
        if (!(isEnterpriseNonPersonal || needSecondPwd)) {
            if (showShareDialog) {
                "showDeleteShareDialog currentDirIsShare:$currentDirIsShare isShareDirectory:$hasSharedItem".d()
                showDeleteShareDialog(activity, createDeleteListener(paths, file))
            } else {
                showDeleteConfirmDialog(paths, file)
            }
        } else {
            showDeleteConfirmByFlags(
                paths, file, needSecondPwd, currentDirIsShare, hasSharedItem,
                hasAppsRoot, hasAppsSubPath, hasDirOfType, isEnterpriseNonPersonal
            )
        }
    }

    /**
     * Reached only when needSecondPwd or isEnterpriseNonPersonal is true, and the second-password
     * dialog wins when both are true.
     */
    private fun showDeleteConfirmByFlags(
        list: ArrayList<String>,
        file: CloudFile,
        needSecondPwd: Boolean,
        currentDirIsShare: Boolean,
        hasSharedItem: Boolean,
        hasAppsRoot: Boolean,
        hasAppsSubPath: Boolean,
        hasDirOfType: Boolean,
        isEnterpriseNonPersonal: Boolean
    ) {
        if (needSecondPwd) {
            NetdiskFilePresenter.showSafeBoxFileDeleteDialog(activity, createDeleteListener(list, file))
        }else if (isEnterpriseNonPersonal) {
            showEnterpriseDeleteDialog(activity, createDeleteListener(list, file))
        }
    }

    /**
     * Both buttons touch shared state. Cancel clears includeSystemFolder, so "/apps" in a
     * dismissed selection does not change the next batch's toast. OK records the paths and starts
     * the request.
     */
    private fun createDeleteListener(
        paths: ArrayList<String>,
        currentDir: CloudFile
    ): DialogCtrListener {
        return object : DialogCtrListener {
            override fun onCancelBtnClick() {
                // 单次删除需要重置系统文件标志
                includeSystemFolder = false
            }

            override fun onOkBtnClick() {
                pendingPaths.clear()
                pendingPaths.addAll(paths)
                startDeleteRequest(paths, currentDir)
            }
        }
    }

    /**
     * Uses the VIP-guide layout. The description view is made visible with the guide text and the
     * link view is hidden. The dialog is not shown while the activity is finishing.
     */
    private fun showDeleteConfirmDialog(
        list: ArrayList<String>,
        file: CloudFile
    ) {
        val dialogBuilder = CommonDialog2()
        dialogBuilder.setOnDialogCtrListener(createDeleteListener(list, file))
        val resourceId: Int = R.layout.dialog_delete_file_with_vip_guide
        val dialog: Dialog = dialogBuilder.createDialogWithLayout(
            activity,
            R.string.delete_file_dialog_title,
            R.string.file_delete_confirm,
            R.string.cancel,
            resourceId
        )
        val hintText = activity.getString(R.string.file_delete_guide)
        if (dialog != null) {
            val des = dialog.findViewById<View>(R.id.text_des) as TextView
            des.visibility = View.VISIBLE
            des.text = hintText
            val link = dialog.findViewById<View>(R.id.text_link)
            link.visibility = View.GONE
            if (!activity.isFinishing) {
                dialog.show()
            }
        }
    }

    /**
     * Open so subclasses can replace the prompt. The listener is attached after the dialog is
     * built, and the content text gets 14 px of top padding.
     */
    open fun showEnterpriseDeleteDialog(activity: Activity, dialogCtrListener: DialogCtrListener) {
        val dialogBuilder = ConfirmDialogBuilder()
        val dialog = dialogBuilder.buildDialog(
            activity,
            -1,
            R.string.enterprise_delete_tab_all_file_confirm,
            R.string.ok,
            R.string.cancel
        )
        val content = dialog.findViewById<TextView>(R.id.text_content)
        content.setPadding(0,
            14, 0, 0)
        dialogBuilder.setOnDialogCtrListener(dialogCtrListener)
    }

    /**
     * Delegates to the presenter's shared-to-me delete dialog; open so subclasses can override it.
     */
    open fun showDeleteShareDialog(activity: Activity, dialogCtrListener: DialogCtrListener) {
        "showDeleteShareDialog".d()
        NetdiskFilePresenter.showDeleteShareToMeFilesDialog(activity, dialogCtrListener)
    }

    /**
     * 发起删除网盘文件的请求.
     */
    private fun startDeleteRequest(list: ArrayList<String>, file: CloudFile) {
        // Returns for an empty list, for example when every item was skipped outside the root.
        if (list.isEmpty()) {
            return
        }
        "start call delete".d()

        // Copies the flag at request time, so the success toast reports the system folder only if
        // "/apps" was in this batch's selection. The flag is then reset so it does not carry over
        // to later requests.
        failureHandler.includeSystemFolder = includeSystemFolder
        includeSystemFolder = false

        // The wrapping receiver may invoke the lambda with two strings. It then issues the same
        // delete through deleteFileList with those values appended, using the same path list,
        // directory argument and result receiver.
        CloudFileServiceHelper.deleteFileListInRoot(
            activity.applicationContext,
            FileSystemCaller.createDeleteWrapResultReceiver(
                activity,
                "2354",
                Handler(Looper.getMainLooper()),
                resultReceiver,
            ) { s: String?, s1: String? ->
                val context = BaseApplication.getInstance()
                // When category is positive, no directory is passed; otherwise the current
                // directory's path is sent. The outer call below applies the same rule.
                CloudFileServiceHelper.deleteFileList(
                    context.applicationContext,
                    resultReceiver,
                    list,
                    if (category > 0) null else file.filePath,
                    1,
                    "fail",
                    s,
                    s1
                )
            },
            list,
            if (category > 0) null else file.filePath,
            1,
            "fail"
        )
        // refresh runs right after the request is sent, not when its result arrives.
        refresh()
    }

    /**
     * Also the first argument of deleteSelectionItem, so changing it changes the menu entry's key.
     */
    override val actionKey: String get() {
        return "delete_youth"
    }

    /** 删除文件错误处理。*/
    private class DeleteFileFailureHandler(
        activity: Activity, delFileIncludeSystemFolder: Boolean = false
    ) : ReceiverCallback(activity) {
        // 删除文件列表中是否包含系统文件夹，默认情况是不包含
        var includeSystemFolder: Boolean = delFileIncludeSystemFolder

        override fun onCreateFailedView(activity: Activity, failedViewManager: FailedViewManager) {
            val deletePlaceHolder: FailedViewManager.FailedViewPlaceholder
            val dialogBuilder = NewVersionDialog.NewVersionDialogBuilder(activity)
            dialogBuilder.setSingleConfirmTextRes(R.string.filemanager_i_know)
            dialogBuilder.setContentTextRes(R.string.delete_failed)
            deletePlaceHolder = FailedViewManager.FailedViewPlaceholder(dialogBuilder)
            failedViewManager.setPlaceholder(FailedViewManager.FailedViewPlaceholder())
            failedViewManager.setErrorNoView(31075, deletePlaceHolder)
        }

        /**
         * Reads an int from the result bundle, defaulting to 2000 when it is absent, and passes it
         * with the type and code to getDeleteFailedMessage.
         */
        override fun getErrorMessage(
            type: ErrorType,
            errorCode: Int,
            resultBundle: Bundle,
            activity: Activity,
        ): String {
            return getDeleteFailedMessage(
                type,
                errorCode,
                resultBundle.getInt("com.torsavio.RESULT_FAILED", 2000),
                activity
            )
        }

        /**
         * The toast depends on the flag copied in startDeleteRequest, not on the outer field,
         * which is already reset by then.
         */
        override fun onSuccess(bundle: Bundle?) {
            super.onSuccess(bundle)
            if (includeSystemFolder) {
                ToastUtils2.showToast(activity, R.string.file_delete_system_folder_error)
            } else {
                ToastUtils2.showToast(activity, R.string.file_delete_success)
            }
        }

        /**
         * After base handling, adds a "refreshing, try later" toast when the result string marks a
         * refresh action. A null bundle gets only the base handling.
         */
        override fun onFailed(bundle: Bundle?) {
            super.onFailed(bundle)
            if (bundle != null && CloudFileServiceHelper.isRefreshAction(
                    bundle.getString("com.torsavio.RESULT")
                )
            ) {
                ToastUtils2.showToast(R.string.is_refreshing_try_later)
            }
        }

        /**
         * Empty override: this handler dismisses no loading indicator.
         */
        override fun dismissLoading() {}
    }

    private class DeleteFileResultReceiver (reference: YouthDeleteSelectionFunction, handler: Handler, callback: ReceiverCallback?) :
        BaseResultReceiver<YouthDeleteSelectionFunction>(reference, handler, callback) {

        /**
         * Logs the error number and the count stored under extra_file_manager_numbers (0 if
         * absent). Returns true when the account handler or the second-password handler consumes
         * errno; the second is asked only if the first returns false.
         */
        override fun onFailed(
            reference: YouthDeleteSelectionFunction,
            errType: ErrorType,
            errno: Int,
            resultData: Bundle
        ): Boolean {
            val succeedNum = resultData.getInt(
                "extra_file_manager_numbers",
                0
            )
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "delete_files_failed",
                errno.toString(), succeedNum.toString()
            )
            return AccountErrorHandler()
                .handleErrorCode(reference.activity, errno, 351)
                    || SecondPwdErrorHandler.handleError(reference.activity, errno)
        }
    }
}
