/*
 * Provides the delete action of a multi-select cloud file list. Selected files are filtered,
 * checked against a count limit and special locations, confirmed through one of several dialogs,
 * and sent to the cloud file service as one delete request. Control runs from execute to
 * deleteSelectedFiles to deleteWithConfirm, which picks a dialog or a view-model pre-check; every
 * request goes out through sendDeleteRequest. The field containsSystemFolder carries the "/apps"
 * flag from scanning to the result toast. Nested receivers handle the result: one shows toasts and
 * failure dialogs, one handles account and second-password errors, and one resumes the dialog flow
 * after the pre-check.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.cloudfile.service.getDeleteFailedMessage
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade
import com.baidu.netdisk.component.filesystem.caller.FileSystemCaller
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filelist.filejudgemanager.viewmodel.DeleteFileOperateDataInfo
import com.baidu.netdisk.filelist.filejudgemanager.viewmodel.DeleteOperateViewModel
import com.baidu.netdisk.filelist.filejudgemanager.viewmodel.DeleteOperateRepository
import com.baidu.netdisk.filelist.filejudgemanager.viewmodel.DeleteOperateViewModelFactory
import com.baidu.netdisk.filesystem.fileactions.PathUtils
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.secondpwd.SecondPwdCheckHelper
import com.baidu.netdisk.secondpwd.SecondPwdErrorHandler
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.account.AccountErrorHandler
import com.baidu.netdisk.ui.cloudfile.presenter.CloudFileEventReporter
import com.baidu.netdisk.ui.cloudfile.presenter.FileOperationLimitHelper
import com.baidu.netdisk.ui.cloudfile.presenter.NetdiskFilePresenter
import com.baidu.netdisk.ui.dialog.ConfirmDialogBuilder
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
 * Open so subclasses can override the entry point and the enterprise and share dialogs. category
 * decides whether the request names a parent directory, and page only changes which statistics
 * event onExtraAction logs.
 */
@Tag("DeleteSelectionFunction")
open class DeleteSelectionFunction(
    activity: Activity,
    private val category: Int,
    private val page: String = "page_normal",
) : BaseSelectionFunction<CloudFile>(activity) {

    /**
     * Set while scanning a selection that includes "/apps" itself. Cleared when a confirm dialog
     * is cancelled or when sendDeleteRequest copies it into resultViewReceiver.
     */
    private var containsSystemFolder = false
    /**
     * Built during construction from actionKey, which always returns "delete", so the menu entry
     * and the key match.
     */
    private val actionItem = SelectionMenuInfo(
        actionKey,
        R.drawable.edit_tools_delete,
        R.drawable.bg_dn_ic_option_delete,
        R.string.quick_action_delete,
    )
    /**
     * One view receiver is shared by every request from this instance, so its system-folder flag
     * must be set before each request.
     */
    private val resultViewReceiver = DeleteResultViewReceiver(activity)
    /**
     * Wraps the view receiver, so failure handling here runs alongside the toasts and failure
     * views in DeleteResultViewReceiver.
     */
    private val resultReceiver = DeleteFileResultReceiver(this, Handler(), resultViewReceiver)
    /**
     * Replaced with the paths of each request just before it is sent; nothing in this class reads
     * it back.
     */
    private val deletedPaths = ArrayList<String>()

    override val option: SelectionMenuInfo get() = actionItem

    /**
     * The menu entry point. All checks and dialogs start in deleteSelectedFiles.
     */
    override fun execute(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        deleteSelectedFiles(selectedFiles, currentDir)
    }

    /**
     * Only logs statistics. The safe box page logs a single event, while other pages log the
     * multiple-choice and UBC events, plus a recent event when currentDir is in my resources.
     */
    override fun onExtraAction(
        selectedFiles: List<CloudFile>,
        currentDir: CloudFile,
        isFromMenu: Boolean,
    ) {
        if (page == "page_safe_box") {
            NetdiskStatisticsLogForMutilFields.getInstance()
                .logEvent("safe_box_delete_file")
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance()
                .logEvent("multiple_choice_delete")
            UBCStatistics.onEventStatistics(
                "2220",
                "file",
                "clk",
                "file_list",
                "delete",
                "",
            )
            if (CommonApiCaller.isInMyResrouce(currentDir)) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent(
                        "recent_delete",
                        ConstantApiFacade.getRecentStatistics2Myresource(),
                    )
            }
        }
    }

    /**
     * Stops at once while PathUtils reports a running task, so a second delete cannot start on top
     * of it.
     */
    open fun deleteSelectedFiles(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        if (PathUtils.hasRunningTask()) return
        // A new FileOperationLimitHelper is built on each call, so the limit is read fresh every
        // time.
        val deleteLimit = FileOperationLimitHelper().maxSelectCount
        // A limit of zero or below means no limit. Example: with a limit of 500 and 620 files
        // selected, the over-limit dialog appears, and OK deletes only the first 500 in selection
        // order.
        if (selectedFiles.size > deleteLimit && deleteLimit > 0) {
            FileOperationLimitHelper.showOverLimitDialog(
                activity, 0, deleteLimit,
                object : DialogCtrListener {
                    override fun onCancelBtnClick() {}
                    override fun onOkBtnClick() {
                        // Cancel does nothing, so no delete starts when the user declines the
                        // trimmed selection.
                        deleteWithConfirm(
                            selectedFiles.subList(0, deleteLimit),
                            currentDir,
                        )
                    }
                },
            )
            NetdiskStatisticsLogForMutilFields.getInstance()
                .logEvent("delete_more_than_limit")
        } else {
            deleteWithConfirm(selectedFiles, currentDir)
            NetdiskStatisticsLogForMutilFields.getInstance()
                .logEvent("delete_less_than_limit")
        }
    }

    /**
     * Turns the selection into path and id lists plus flags, then chooses how to confirm. The
     * order is root guard, direct send, safe box or enterprise dialog, view-model pre-check, and
     * finally the share or folder dialog.
     */
    private fun deleteWithConfirm(files: List<CloudFile>, currentDir: CloudFile) {
        // This also covers the trimmed sublist from the over-limit dialog.
        if (files.isEmpty()) return
        // True when the user is inside a shared directory, whatever files are selected.
        val currentDirIsShare = currentDir.isSharedToMeDirectory ||
            currentDir.isMySharedDirectory
        // Enterprise space directories other than the personal and shared ones
        val isEnterpriseAllFileDir: Boolean = EnterpriseSpaceUtils.isEnterpriseSpace() &&
            !currentDir.path.startsWith("/_pcs_.appdata/ent/personal/") &&
            !currentDir.path.startsWith("/_pcs_.appdata/ent/sharedir")
        // One helper is reused for the safe box check on every path in the loop.
        val secondPassword = SecondPwdCheckHelper(activity)
        val deletePaths = ArrayList<String>()
        val fsIds = ArrayList<String>()
        var isSafeBoxFile = false
        var isShareDirectory = false
        var isSystemFolder = false
        var isContainSystemFolder = false
        var isPropertyAlbum = false
        // Stays true while no file besides the "/apps" folder was collected
        var nothingToDelete = true
        for (file in files) {
            // Files with a zero fileId are skipped completely: they are not counted, logged or
            // deleted.
            if (file.fileId == 0L) continue
            // The trailing slash is trimmed so "/apps/" is matched as the "/apps" folder, and
            // paths are sent without it.
            val path = PathUtils.trimTrailingSlash(file.filePath)
            if ("/apps" == path) {
                // This sets the instance field, not just the local flag, so the result toast after
                // the request still knows "/apps" was part of the selection; it is reset when a
                // delete dialog is cancelled or once the request has copied it.
                this.containsSystemFolder = true
                isSystemFolder = true
            } else {
                // Entries under "/apps", such as "/apps/x", are still deleted, but they raise the
                // flag the folder dialog uses to warn.
                if (path.startsWith("/apps")) {
                    isContainSystemFolder = true
                }
                // Once one safe box path is found, the check is skipped for the rest of the loop.
                if (!isSafeBoxFile) {
                    isSafeBoxFile = secondPassword.isSafeBoxPath(path)
                }
                if (file.isMySharedDirectory || file.isSharedToMeRootAndSubDirectory) {
                    isShareDirectory = true
                }
                // The same short-circuit applies here: one property-album directory is enough to
                // set the flag for the whole selection.
                if (!isPropertyAlbum) {
                    isPropertyAlbum = file.isDirectory &&
                        CloudFileContract.CloudFileSelection.isPropertyAlbum(file.directoryType)
                }
                deletePaths.add(path)
                fsIds.add(file.id.toString())
                // The report is sent only for files that will actually be deleted, never for
                // skipped ones or "/apps".
                CloudFileEventReporter.logFileOperation(3, file)
                nothingToDelete = false
            }
        }
        // Applies only at the root. Example: selecting just "/apps" there shows an error toast and
        // sends nothing. Elsewhere an empty path list continues on, and sendDeleteRequest later
        // returns early because the list is empty.
        if (currentDir.filePath == "/" && nothingToDelete) {
            ToastUtils2.showToast(activity, R.string.delete_sysfolder_err)
            return
        }

        // When this check is true, the request is sent at once with no dialog and no pre-check.
        if (PathUtils.containsFileWithId(files)) {
            deletedPaths.clear()
            deletedPaths.addAll(deletePaths)
            sendDeleteRequest(deletePaths, currentDir)
            return
        }

        // The safe box and enterprise dialogs take precedence over the share, folder and pre-check
        // paths.
        if (isEnterpriseAllFileDir || isSafeBoxFile) {
            showSpecialDeleteDialog(
                deletePaths, currentDir, isSafeBoxFile, currentDirIsShare,
                isShareDirectory, isSystemFolder, isContainSystemFolder, isPropertyAlbum,
                isEnterpriseAllFileDir,
            )
            return
        }

        // If the activity is not both a LifecycleOwner and a FragmentActivity, no dialog is shown
        // and no request is sent.
        if (activity is LifecycleOwner && activity is FragmentActivity) {
            val viewModelFactory = DeleteOperateViewModelFactory(
                DeleteOperateRepository(),
                activity as LifecycleOwner,
            )
            // The view model is scoped to the activity, so repeated deletes reuse one instance.
            val deleteOperateViewModel = ViewModelProvider(activity, viewModelFactory)
                .get(DeleteOperateViewModel::class.java)
            // The pre-check runs unless the "key_delete_operate_notice" config value is set to
            // false; its default is true.
            val isShowDeleteDialog = AppConfig4.getInstance().getBoolean(
                "key_delete_operate_notice", true,
            )
            // The pre-check gets the first path and every fsId. The flags travel in the receiver,
            // so its onSuccess can show the right dialog afterwards.
            if (deletePaths.isNotEmpty() && isShowDeleteDialog) {
                val dataReporter = DeleteOperateResultReciver(
                    this, Handler(), deletePaths, currentDir, isSystemFolder,
                    isContainSystemFolder, isPropertyAlbum, currentDirIsShare, isShareDirectory,
                )
                deleteOperateViewModel.deleteFiles(
                    activity, deletePaths[0], fsIds, dataReporter,
                )
                return
            }
            // Being inside a share or selecting a share directory both lead to the share dialog
            // instead of the folder dialog.
            if (currentDirIsShare || isShareDirectory) {
                "showDeleteShareDialog currentDirIsShare:$currentDirIsShare isShareDirectory:$isShareDirectory".d()
                showDeleteShareDialog(activity, createDeleteListener(deletePaths, currentDir))
            } else {
                showFolderDeleteDialog(
                    deletePaths, currentDir, isSystemFolder, isContainSystemFolder, isPropertyAlbum,
                )
            }
        }
    }

    /**
     * The safe box dialog wins when both flags are set. If neither flag is true, nothing is shown;
     * the caller only calls this when one of them is.
     */
    private fun showSpecialDeleteDialog(
        deletePaths: ArrayList<String>,
        currentDir: CloudFile,
        isSafeBoxFile: Boolean,
        currentDirIsShare: Boolean,
        isShareDirectory: Boolean,
        isSystemFolder: Boolean,
        isContainSystemFolder: Boolean,
        isPropertyAlbum: Boolean,
        isEnterpriseAllFileDir: Boolean,
    ) {
        when {
            isSafeBoxFile -> NetdiskFilePresenter.showSafeBoxFileDeleteDialog(
                activity, createDeleteListener(deletePaths, currentDir),
            )
            isEnterpriseAllFileDir -> showEnterpriseDeleteConfirm(
                activity, createDeleteListener(deletePaths, currentDir),
            )
        }
    }

    /**
     * Every confirm dialog uses this listener, so cancel and OK behave the same way for all of
     * them.
     */
    private fun createDeleteListener(
        deletePaths: ArrayList<String>,
        currentDir: CloudFile,
    ): DialogCtrListener = object : DialogCtrListener {
        // Clearing the flag keeps a cancelled "/apps" selection from changing the toast of a later
        // delete.
        override fun onCancelBtnClick() {
            containsSystemFolder = false
        }

        override fun onOkBtnClick() {
            deletedPaths.clear()
            deletedPaths.addAll(deletePaths)
            sendDeleteRequest(deletePaths, currentDir)
        }
    }

    /**
     * Passes the three system and album flags on, so the dialog can vary its wording for those
     * selections.
     */
    private fun showFolderDeleteDialog(
        deletePaths: ArrayList<String>,
        currentDir: CloudFile,
        isSystemFolder: Boolean,
        isContainSystemFolder: Boolean,
        isPropertyAlbum: Boolean,
    ) {
        NetdiskFilePresenter.showFolderDeleteDialog(
            activity, createDeleteListener(deletePaths, currentDir),
            isSystemFolder, isContainSystemFolder, isPropertyAlbum,
        )
    }

    /**
     * The listener is attached after the dialog is built, so OK and cancel reach
     * createDeleteListener's handlers. The content text gets 14 pixels of top padding.
     */
    open fun showEnterpriseDeleteConfirm(activity: Activity, listener: DialogCtrListener) {
        val builder = ConfirmDialogBuilder()
        val dialog = builder.buildDialog(
            activity, -1, R.string.enterprise_delete_tab_all_file_confirm,
            R.string.ok, R.string.cancel,
        )
        (dialog.findViewById(R.id.text_content) as TextView).setPadding(0, 14, 0, 0)
        builder.setOnDialogCtrListener(listener)
    }

    /**
     * Open, and also called from DeleteOperateResultReciver after a pre-check.
     */
    open fun showDeleteShareDialog(activity: Activity, listener: DialogCtrListener) {
        "showDeleteShareDialog".d()
        NetdiskFilePresenter.showDeleteShareToMeFilesDialog(activity, listener)
    }

    /**
     * The only place a delete request is sent. An empty path list returns before any flag changes
     * or refresh.
     */
    private fun sendDeleteRequest(deletePaths: ArrayList<String>, currentDir: CloudFile) {
        if (deletePaths.isEmpty()) return
        "start call delete".d()
        // The flag is copied before the request so the toast in onSuccess reflects this
        // selection.
        resultViewReceiver.isDelFileIncludeSystemFolder = containsSystemFolder
        // Resetting right after the copy means the flag never carries over to the next selection.
        containsSystemFolder = false
        // The wrapping receiver is given a lambda that repeats the same delete through
        // deleteFileList using the safeTpl and safeRand it receives. Both calls name currentDir as
        // the parent only when category is zero or below.
        CloudFileServiceHelper.deleteFileListInRoot(
            activity.applicationContext,
            FileSystemCaller.createDeleteWrapResultReceiver(
                activity, "2354", Handler(Looper.getMainLooper()), resultReceiver,
            ) { safeTpl, safeRand ->
                CloudFileServiceHelper.deleteFileList(
                    BaseApplication.getInstance().applicationContext,
                    resultReceiver, deletePaths,
                    if (category > 0) null else currentDir.filePath,
                    1, "fail", safeTpl, safeRand,
                )
            },
            deletePaths,
            if (category <= 0) currentDir.filePath else null,
            1, "fail",
        )
        // The refresh runs right after the request is issued; it does not wait for the result.
        refresh()
    }

    override val actionKey: String get() = "delete"

    /**
     * Handles the visible side of the result: the success toast, the failure dialog and the
     * refresh-in-progress notice.
     */
    private class DeleteResultViewReceiver(
        activity: Activity,
        var isDelFileIncludeSystemFolder: Boolean = false,
    ) : ReceiverCallback(activity) {

        /**
         * Left empty, so this callback never dismisses any loading indicator.
         */
        override fun dismissLoading() {}

        /**
         * Every error gets the default placeholder, except errno 31075, which gets a dialog with a
         * single confirm button and the delete-failed text.
         */
        override fun onCreateFailedView(activity: Activity, failedViewManager: FailedViewManager) {
            val dialogBuilder = NewVersionDialog.NewVersionDialogBuilder(activity)
            dialogBuilder.setSingleConfirmTextRes(R.string.filemanager_i_know)
            dialogBuilder.setContentTextRes(R.string.delete_failed)
            failedViewManager.setPlaceholder(FailedViewManager.FailedViewPlaceholder())
            failedViewManager.setErrorNoView(
                31075, FailedViewManager.FailedViewPlaceholder(dialogBuilder),
            )
        }

        /**
         * The operation errno defaults to 2000 when the bundle lacks it. It is passed together
         * with the request errno to getDeleteFailedMessage.
         */
        override fun getErrorMessage(type: ErrorType, errno: Int, resultBundle: Bundle, activity: Activity): String {
            val opErrno = resultBundle.getInt("com.torsavio.RESULT_FAILED", 2000)
            return getDeleteFailedMessage(type, errno, opErrno, activity)
        }

        /**
         * The flag was copied in sendDeleteRequest, so a selection that included "/apps" gets the
         * system-folder toast instead of the success toast.
         */
        override fun onSuccess(bundle: Bundle?) {
            super.onSuccess(bundle)
            if (isDelFileIncludeSystemFolder) {
                ToastUtils2.showToast(activity, R.string.file_delete_system_folder_error)
            } else {
                ToastUtils2.showToast(activity, R.string.file_delete_success)
            }
        }

        /**
         * The extra toast appears only when the result string is a refresh action; the base
         * failure handling runs first in every case.
         */
        override fun onFailed(bundle: Bundle?) {
            super.onFailed(bundle)
            if (bundle != null && CloudFileServiceHelper.isRefreshAction(
                    bundle.getString("com.torsavio.RESULT"),
                )
            ) {
                ToastUtils2.showToast(R.string.is_refreshing_try_later)
            }
        }
    }

    /**
     * Returns true from onFailed when the error was handled here, so the default failure handling
     * can be skipped.
     */
    private class DeleteFileResultReceiver(
        reference: DeleteSelectionFunction,
        handler: Handler,
        receiverCallback: ReceiverCallback?,
    ) : BaseResultReceiver<DeleteSelectionFunction>(reference, handler, receiverCallback) {

        override fun onFailed(
            reference: DeleteSelectionFunction,
            errType: ErrorType,
            errno: Int,
            resultData: Bundle,
        ): Boolean {
            // The first attempt uses code 353 and the safe values from the result. If it succeeds,
            // the method returns early without logging the failure event.
            val handledByAuth = AccountErrorHandler().handleAccountError(
                reference.activity, errno,
                353,
                resultData.getString("safetpl"),
                resultData.getString("saferand"),
                resultData.getString("safesign"),
            )
            if (handledByAuth) {
                KernelLog.d("AuthWidget", "Clear recycle bin handled by auth widget")
                return true
            }
            // The count defaults to 0 and is logged as text next to the errno.
            val manyNumbers = resultData.getInt("extra_file_manager_numbers", 0)
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "delete_files_failed",
                errno.toString(), manyNumbers.toString(),
            )
            // Falls back to the account handler with code 351 and then to the second-password
            // handler. The result is true if either one handles the error.
            return AccountErrorHandler().handleAccountError(
                reference.activity, errno,
                351,
            ) || SecondPwdErrorHandler.handleError(
                reference.activity, errno,
            )
        }
    }

    /**
     * Carries the lists and flags from deleteWithConfirm through the pre-check, so the normal
     * confirm dialog can follow it. deletePaths is the same list the caller built, and it is
     * changed in place.
     */
    class DeleteOperateResultReciver(
        reference: DeleteSelectionFunction,
        handler: Handler,
        val deletePaths: ArrayList<String>,
        val currentDir: CloudFile,
        val isSystemFolder: Boolean,
        val isContainSystemFolder: Boolean,
        val isContainPropertyAlbum: Boolean,
        val currentDirIsShare: Boolean,
        val isShareDirectory: Boolean,
    ) : BaseResultReceiver<DeleteSelectionFunction>(reference, handler, null) {

        /**
         * Only delegates, so failures use the base receiver's default handling.
         */
        override fun onFailed(
            reference: DeleteSelectionFunction,
            errType: ErrorType,
            errno: Int,
            resultData: Bundle,
        ): Boolean {
            return super.onFailed(reference, errType, errno, resultData)
        }

        /**
         * Example: with deletePaths [/a, /b, /c] and a type 2 result listing [/b], the dialog is
         * shown for [/a, /c]. A type 2 result with no file list returns with no dialog, and if
         * every path is removed, nothing is shown.
         */
        override fun onSuccess(reference: DeleteSelectionFunction, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            val deleteDataInfo = resultData?.getParcelable<DeleteFileOperateDataInfo>(
                "key_delete_content",
            )
            if (deleteDataInfo != null &&
                deleteDataInfo.type == 2
            ) {
                val fileList = deleteDataInfo.fileList ?: return
                deletePaths.removeAll(fileList)
            }
            if (deletePaths.isEmpty()) return
            // The share-or-folder choice repeats the one at the end of deleteWithConfirm, so the
            // pre-check does not change which dialog appears.
            if (currentDirIsShare || isShareDirectory) {
                reference.showDeleteShareDialog(
                    reference.activity, reference.createDeleteListener(deletePaths, currentDir),
                )
            } else {
                reference.showFolderDeleteDialog(
                    deletePaths, currentDir, isSystemFolder, isContainSystemFolder,
                    isContainPropertyAlbum,
                )
            }
        }
    }
}
