/*
 * Implements the "move" action of a file-list multi-select menu. A selection goes through
 * moveWithLimit, which applies a count limit. filterAndMove then drops files that cannot be moved,
 * and selectDestination either runs a second-password check before a safe-box move or opens a
 * folder picker. Once a destination path comes back, moveToDirectory and executeMove check each
 * file and hand the batch to CloudFileServiceHelper.moveFiles. movedFiles links these stages, so
 * filterAndMove must fill it before moveToDirectory is called; results come back through
 * MoveResultReceiver and MoveCallback, which show toasts or failure dialogs and can retry to the
 * stored destPath.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.cloudfile.service.getMoveFailedMessage
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper
import com.baidu.netdisk.cloudfile.base.CloudFileContext
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade
import com.baidu.netdisk.component.filesystem.caller.OpenActivityCaller
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.enterprise.EnterpriseConfig
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filesystem.fileactions.PathUtils
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.secondpwd.IRefreshSecondPwdInfoListener
import com.baidu.netdisk.secondpwd.SecondPwdCheckHelper
import com.baidu.netdisk.secondpwd.SecondPwdErrorHandler
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper
import com.baidu.netdisk.secondpwd.SetSecondPwdActivity
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract
import com.baidu.netdisk.statistics.NetdiskStatisticsLog
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.presenter.CloudFileEventReporter
import com.baidu.netdisk.ui.cloudfile.presenter.FileOperationLimitHelper
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity
import com.baidu.netdisk.ui.manager.CommonDialog2
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType
import com.baidu.netdisk.ui.taskqueryfailedlist.TaskQueryFailedListDialog
import com.baidu.netdisk.ui.widget.NewVersionDialog
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.FailedViewManager
import com.baidu.netdisk.util.receiver.ReceiverCallback
import com.google.gson.Gson
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault
import org.json.JSONArray

/**
 * Menu function for moving selected cloud files. category decides whether a file already sitting
 * in the target directory aborts the move and whether a source directory is sent to the service.
 * page switches to safe-box behaviour when it equals "page_safe_box".
 */
open class MoveSelectionFunction(
    activity: Activity,
    private val category: Int,
    private val page: String = "page_normal"
) : BaseSelectionFunction<com.baidu.netdisk.cloudfile.io.model.CloudFile>(activity) {

    /**
     * Built once per instance; option returns this same object, so the enable flag changed by
     * setResult is what the menu sees.
     */
    private val menuInfo = SelectionMenuInfo(
        actionKey,
        R.drawable.photo_edit_icon_move,
        R.drawable.bg_dn_ic_option_move,
        R.string.quick_action_move
    )

    /**
     * Destination of the latest executeMove call, kept so the retry dialog in MoveCallback can
     * send the same files to the same place again; null until a move is issued.
     */
    private var destPath: String? = null
    /**
     * Callback of the most recent move request, replaced on each executeMove call.
     */
    private var moveCallback: MoveCallback? = null
    /**
     * Files that passed the last filtering pass. moveToDirectory moves them, the enterprise picker
     * serializes the first one, and the success receiver reads them when the destination is a
     * safe-box path. Cleared by setResult and overwritten by filterAndMove.
     */
    val movedFiles = ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile>()

    override val actionKey: String
        get() = "move"

    override val option: SelectionMenuInfo
        get() = menuInfo

    /**
     * Every result clears movedFiles; only a Boolean then changes the menu's enable flag, and any
     * other value leaves it as it was.
     */
    override fun setResult(result: Any?) {
        movedFiles.clear()
        when (result) {
            is Boolean -> menuInfo.enable = result
            else -> return
        }
    }

    /**
     * The page only picks type 3 (safe-box page) or type 4 (any other page), so types 1 and 2
     * reach moveWithLimit only through direct calls from elsewhere.
     */
    override fun execute(
        selectedFiles: List<com.baidu.netdisk.cloudfile.io.model.CloudFile>,
        currentDir: com.baidu.netdisk.cloudfile.io.model.CloudFile
    ) {
        val type = if (page == "page_safe_box") 3 else 4
        moveWithLimit(activity, type, selectedFiles, currentDir)
    }

    /**
     * Records click statistics for the move action; nothing is logged on the safe-box page.
     */
    override fun onExtraAction(
        selectedFiles: List<com.baidu.netdisk.cloudfile.io.model.CloudFile>,
        currentDir: com.baidu.netdisk.cloudfile.io.model.CloudFile,
        selectAll: Boolean
    ) {
        if (page == "page_safe_box") return

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("multiple_choice_move")
        UBCStatistics.onEventStatistics("2220", "file", "clk", "file_list", "move", "")
        // An extra event is logged when the current directory is shared, whether shared by the
        // user or shared with them.
        if (currentDir.isMySharedDirectory || currentDir.isSharedToMeDirectory) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_move_in_share_directory")
        }
    }

    /**
     * Applies the maximum selection count, then filters and moves. type reaches selectDestination
     * unchanged: 1 goes through the second-password check, 2 opens the picker at "/", 3 at the
     * path held in SecondPwdCheckHelper.userPassword, 4 at the share root or "/". The per-type
     * counters at the end are added right after the dialog opens or filtering starts, so they
     * count the whole selection even if the user cancels later.
     */
    fun moveWithLimit(
        activity: Activity,
        type: Int,
        selectedFiles: List<com.baidu.netdisk.cloudfile.io.model.CloudFile>,
        currentDir: com.baidu.netdisk.cloudfile.io.model.CloudFile
    ) {
        // An empty selection does nothing at all, not even statistics.
        if (selectedFiles.isEmpty()) return

        val limit = FileOperationLimitHelper().getMaxSelectCount()
        // A limit of zero or below turns the check off. Example: with a limit of 100 and 150 files
        // selected, the over-limit dialog appears; confirming moves only the first 100 in list
        // order, and cancelling moves nothing.
        if (selectedFiles.size > limit && limit > 0) {
            FileOperationLimitHelper.showOverLimitDialog(
                activity,
                1,
                limit,
                object : DialogCtrListener {
                    override fun onOkBtnClick() {
                        filterAndMove(activity, type, selectedFiles.subList(0, limit), currentDir)
                    }

                    override fun onCancelBtnClick() {}
                }
            )
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("move_more_than_limit")
        } else {
            filterAndMove(activity, type, selectedFiles, currentDir)
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("move_less_than_limit")
        }
        // Type 4 has no counter of its own.
        when (type) {
            1 ->
                NetdiskStatisticsLogForMutilFields.getInstance().addCount("move_file_in_safe_box", selectedFiles.size)
            2 ->
                NetdiskStatisticsLogForMutilFields.getInstance().addCount("move_file_out_safe_box", selectedFiles.size)
            3 ->
                NetdiskStatisticsLogForMutilFields.getInstance().addCount("move_file_inside_safe_box", selectedFiles.size)
        }
    }

    /**
     * Splits list into files that can be moved and files that cannot, and stores the movable ones
     * in movedFiles. When nothing was rejected it goes straight to the destination step; otherwise
     * it shows the rejected files first. file is the current directory, used for the share-root
     * test and the destination choice.
     */
    private fun filterAndMove(
        activity: Activity,
        type: Int,
        list: List<com.baidu.netdisk.cloudfile.io.model.CloudFile>,
        file: com.baidu.netdisk.cloudfile.io.model.CloudFile
    ) {
        // Stops if the activity can no longer be used, because every later step shows UI from it.
        if (ActivityChecker.isInvalid(activity)) return

        val list1 = ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile>()
        val list2 = ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile>()
        for (file1 in list) {
            var filePath = file1.filePath.orEmpty()
            val directory = file1.isDirectory
            // Entries with a zero id or an empty path are dropped without notice; they go into
            // neither list and are not logged.
            if (file1.fileId == 0L) continue
            if (filePath.isEmpty()) continue
            var isShareRoot = false
            // A directory counts as a shared root only when it is listed at the top level "/" and
            // its path starts with the fixed prefix tested here.
            if (file.filePath == "/" && directory && filePath.startsWith("/来自：")) {
                isShareRoot = true
            }
            // "/apps" and shared root folders cannot be moved
            if (filePath == "/apps" || isShareRoot) {
                list1.add(file1)
            } else {
                list2.add(file1)
            }
            // The operation event is logged for every entry that was not skipped, blocked ones
            // included; type 1 logs one more event per file.
            CloudFileEventReporter.logFileOperation(5, file1)
            if (type == 1) {
                CloudFileEventReporter.logFileOperation(9, file1)
            }
        }
        // Replaced, not appended, so movedFiles reflects only this pass.
        movedFiles.clear()
        movedFiles.addAll(list2)
        if (list1.isEmpty()) {
            selectDestination(activity, type, file, list2)
        } else {
            showPartialFailureDialog(
                activity, type, list, file, list1, list2
            )
        }
    }

    /**
     * Chooses where the folder picker starts, or hands type 1 over to the safe-box flow. Any other
     * type leaves file1 null, and nothing opens.
     */
    private fun selectDestination(
        activity: Activity,
        type: Int,
        file: com.baidu.netdisk.cloudfile.io.model.CloudFile,
        list: ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile>
    ) {
        val helper = SecondPwdCheckHelper(activity)
        var file1: com.baidu.netdisk.cloudfile.io.model.CloudFile? = null
        when (type) {
            // moving into the safe box needs the second password first
            1 -> {
                verifySecondPwdThenMove(activity, list, file)
                return
            }
            2 -> file1 = com.baidu.netdisk.cloudfile.io.model.CloudFile("/")
            // The value of helper.userPassword is used as the picker's starting path.
            3 -> file1 = com.baidu.netdisk.cloudfile.io.model.CloudFile(helper.userPassword)
            4 -> {
                val filePath = file.filePath
                // Inside a share directory the picker starts at that share's root; anywhere else
                // it starts at "/".
                file1 = if (ShareDirectoryContract.Directories.isSharePath(filePath)) {
                    com.baidu.netdisk.cloudfile.io.model.CloudFile(ShareDirectoryContract.Directories.getRootPath(filePath))
                } else {
                    com.baidu.netdisk.cloudfile.io.model.CloudFile("/")
                }
            }
        }

        if (file1 != null) {
            // Enterprise spaces use a different picker. It receives the first moved file as JSON,
            // the size of movedFiles, the enterprise id and root, and whatever getExtraPath
            // returns for the current directory.
            if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
                val movedFile = movedFiles.firstOrNull()
                val json = if (movedFile != null) {
                    // A serialization error is logged and becomes an empty string, so the picker
                    // still opens without the file data.
                    val either: Either<Throwable, String> = try {
                        success(Gson().toJson(movedFile))
                    } catch (t: Throwable) {
                        e(t)
                        failure(t)
                    }
                    either.successOrDefault("") ?: ""
                } else {
                    ""
                }
                OpenActivityCaller.startSelectFolderDialogActivity(
                    activity,
                    110,
                    "move",
                    false,
                    false,
                    true,
                    EnterpriseConfig.cid ?: "",
                    CloudFileContext.getEnterprise().getEnterpriseRoot(),
                    json,
                    movedFiles.size,
                    false,
                    NetworkSpaceType.ENTERPRISE.typeValue,
                    getExtraPath(file),
                    null,
                    0
                )
            } else {
                SelectFolderActivity.startActivityForResult(
                    activity,
                    file1,
                    102,
                    110
                )
            }
        }
    }

    /**
     * Lists the blocked files. When nothing movable is left, the single button only closes the
     * dialog. Otherwise confirming runs filterAndMove again on the movable files alone; that pass
     * finds no blocked entries and goes on to selectDestination. Cancel does nothing in either
     * case.
     */
    private fun showPartialFailureDialog(
        activity: Activity,
        type: Int,
        list: List<com.baidu.netdisk.cloudfile.io.model.CloudFile>,
        file: com.baidu.netdisk.cloudfile.io.model.CloudFile,
        list1: ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile>,
        list2: ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile>
    ) {
        val dialog = TaskQueryFailedListDialog(
            activity,
            0,
            list1
        )
        // list2 empty means every remaining file was blocked.
        if (list2.isEmpty()) {
            dialog.setButtonText(activity.getString(R.string.button_iknow))
            dialog.setOnDialogCtrListener(
                object : DialogCtrListener {
                    override fun onOkBtnClick() {
                        dialog.dismiss()
                    }

                    override fun onCancelBtnClick() {}
                }
            )
        } else {
            dialog.setButtonText(activity.getString(R.string.flash_screen_skip))
            dialog.setOnDialogCtrListener(
                object : DialogCtrListener {
                    override fun onOkBtnClick() {
                        filterAndMove(activity, type, list2, file)
                        dialog.dismiss()
                    }

                    override fun onCancelBtnClick() {}
                }
            )
        }
        dialog.show()
    }

    /**
     * If the second password is already set, the confirmation dialog opens at once. Otherwise the
     * info is refreshed first, and the listener then continues if it is now set. If it is still
     * unset, the listener starts phone binding when no phone is bound, or password setup when one
     * is. Those two branches only open another screen with the refresh's request code; this code
     * does not resume the move afterwards.
     */
    private fun verifySecondPwdThenMove(
        activity: Activity,
        list: List<com.baidu.netdisk.cloudfile.io.model.CloudFile>,
        file: com.baidu.netdisk.cloudfile.io.model.CloudFile
    ) {
        val helper = SecondPwdCheckHelper(activity)
        if (helper.isSecondPwdSet()) {
            moveToSafeBox(activity, list, file)
        } else {
            helper.refreshInfo(
                activity,
                MoveSecondPwdType,
                object : IRefreshSecondPwdInfoListener {
                    override fun onSecondPwdInfoRefreshed(requestCode: Int) {
                        when {
                            helper.isSecondPwdSet() -> moveToSafeBox(activity, list, file)
                            !helper.isSecondPwdSet() && !helper.isPhoneBound() -> UiRouterHelper.startBindPhoneActivityForResult(
                                activity,
                                requestCode,
                                ConstantApiFacade.getBindPhoneActivity2StartBindActivityRequestCode()
                            )
                            else -> SetSecondPwdActivity.startSetPasswdSafeBoxActivity(
                                activity,
                                requestCode,
                                1000
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Asks for confirmation before moving into the safe box, using a special layout when the
     * selection contains timeline files. Confirming passes the userPassword value to executeMove
     * as the target directory with no extra, so the same per-file checks and service call apply as
     * for any other move.
     */
    private fun moveToSafeBox(
        activity: Activity,
        selectedFiles: List<com.baidu.netdisk.cloudfile.io.model.CloudFile>,
        currentDir: com.baidu.netdisk.cloudfile.io.model.CloudFile
    ) {
        val commonDialog = CommonDialog2()
        val dialog: Dialog = if (PathUtils.containsTimelineFiles(selectedFiles)) {
            commonDialog.createDialogWithLayout(
                activity,
                R.string.timeline_move_title_dialog,
                R.string.timeline_move_button_dialog,
                R.string.timeline_move_cannal_dialog,
                R.layout.timeline_move_dialog_context
            )
        } else {
            commonDialog.buildTwoButtonDialog(
                activity,
                activity.getString(R.string.move_in_to_safe_box_title),
                activity.getString(R.string.move_in_to_safe_box),
                activity.getString(R.string.quick_action_move),
                activity.getString(R.string.cancel)
            )
        }
        // The listener is attached to the CommonDialog2 wrapper, not to the Dialog it returned.
        commonDialog.setOnDialogCtrListener(
            object : DialogCtrListener {
                override fun onOkBtnClick() {
                    val s: String = SecondPwdCheckHelper(activity).userPassword
                    executeMove(s, null, selectedFiles, currentDir)
                    UBCStatistics.onEventStatistics(
                        "4186",
                        "file",
                        "display",
                        "Move_files_to_hidden_space_page",
                        "Continue_m_c",
                        ""
                    )
                }

                override fun onCancelBtnClick() {
                    UBCStatistics.onEventStatistics(
                        "4186",
                        "file",
                        "display",
                        "Move_files_to_hidden_space_page",
                        "Cancel_m_c",
                        ""
                    )
                }
            }
        )
        dialog.show()
        // A display event is logged each time the dialog is shown, and each button logs its own
        // click event.
        UBCStatistics.onEventStatistics(
            "4186",
            "file",
            "display",
            "Move_files_to_hidden_space_page",
            "files_h_p_d",
            ""
        )
    }

    /**
     * Takes the destination chosen in the picker. desc is the target path and extra is passed on
     * to the service. It moves movedFiles, so only what the last filtering pass kept is moved.
     */
    fun moveToDirectory(
        desc: String,
        extra: String?,
        currentDir: com.baidu.netdisk.cloudfile.io.model.CloudFile,
        destCategory: Int
    ) {
        // An empty destination ends the flow silently.
        if (desc.isEmpty()) return

        // A destination whose category is a property album gets a warning dialog first; any other
        // category moves at once.
        if (CloudFileContract.CloudFileSelection.isPropertyAlbum(destCategory)) {
            showAlbumPropertyDialog(desc, extra, movedFiles, currentDir)
        } else {
            executeMove(desc, extra, movedFiles, currentDir)
        }
    }

    private fun showAlbumPropertyDialog(
        targetDir: String,
        extra: String?,
        list: List<com.baidu.netdisk.cloudfile.io.model.CloudFile>,
        file: com.baidu.netdisk.cloudfile.io.model.CloudFile
    ) {
        // A remote switch picks the warning text: one version mentions media, the other images
        // only.
        val textRes = if (AppConfig4.getInstance().getBoolean("album_video_diff_open")) {
            R.string.move_property_album_only_show_media
        } else {
            R.string.move_property_album_only_show_image
        }
        val commonDialog = CommonDialog2()
        val dialog: Dialog = commonDialog.createDialog(
            activity,
            R.string.dest_dir_is_property_album,
            textRes,
            R.string.quick_action_move,
            R.string.cancel
        )
        commonDialog.setOnDialogCtrListener(
            object : DialogCtrListener {
                // Dismisses before moving, so the dialog is already gone when executeMove shows a
                // toast.
                override fun onOkBtnClick() {
                    dialog.dismiss()
                    executeMove(targetDir, extra, list, file)
                }

                override fun onCancelBtnClick() {
                    dialog.dismiss()
                }
            }
        )
        dialog.show()
    }

    /**
     * Checks each file against the target and builds the request list. If a file's parent already
     * equals the target, the whole batch stops with a toast when category is zero or below; with a
     * positive category that file is just left out. A directory moved into itself or a descendant
     * also stops the batch. Selection mode ends and the service is called only after every file
     * passes.
     */
    private fun executeMove(
        targetDir: String,
        s: String?,
        list: List<com.baidu.netdisk.cloudfile.io.model.CloudFile>,
        file: com.baidu.netdisk.cloudfile.io.model.CloudFile
    ) {
        // An empty target or an empty list sends nothing.
        if (TextUtils.isEmpty(targetDir) || list.isEmpty()) return

        val s1 = PathUtils.trimTrailingSlash(targetDir)
        val list1 = ArrayList<MoveCopyFile>()
        for (file1 in list) {
            val filePath: String = file1.filePath
            if (filePath.startsWith("/来自：")) {
                NetdiskStatisticsLog.logEvent("move_from_special_folders")
            }
            val directory = file1.isDirectory
            // file already lies in the target directory
            if (s1 == if (file1.isSharedToMeRootListDirectory) "/<share>" else PathUtils.getParentDirectory(file1)) {
                // For the shared-to-me root list, the parent is compared as "/<share>" rather than
                // as a real path.
                if (category <= 0) {
                    ToastUtils2.showToast(R.string.move_exist)
                    return
                }
            } else {
                val filePreferPath = CloudFileHelper.getFilePreferPath(file1.filePath, file1.filename).orEmpty()
                val s2 = PathUtils.trimTrailingSlash(filePreferPath)
                // Files are always accepted, because only directories reach the prefix test.
                // Example: moving directory "/a" to "/a/b" gives s2 "/a"; the target starts with
                // it, so the move stops with a toast.
                if (!directory || !targetDir.startsWith(s2)) {
                    list1.add(
                        MoveCopyFile(
                            file1.filePath,
                            file1.filename,
                            null,
                            file1.isDirectory
                        )
                    )
                } else {
                    ToastUtils2.showToast(R.string.move_failed_to_subdirectory)
                    return
                }
            }
        }
        val viewModel: FileListViewModel<com.baidu.netdisk.cloudfile.io.model.CloudFile>? = viewModel
        viewModel?.exitSelectMode()
        destPath = targetDir
        // destPath and moveCallback are stored before the request, so a retry from the failure
        // dialog can reuse them.
        moveCallback = MoveCallback(activity, this, list, file)
        // With a positive category no source directory is sent; otherwise the current directory's
        // path is. The receiver keeps its own copy of targetDir, so later changes to destPath do
        // not affect it.
        CloudFileServiceHelper.moveFiles(
            activity.applicationContext,
            MoveResultReceiver(this, Handler(), moveCallback, targetDir),
            list1,
            targetDir,
            if (category > 0) null else file.filePath,
            2,
            s
        )
    }

    /**
     * Sends the ids of the given files to the service's cancel-collection call as a JSON array
     * string. An empty list sends nothing. It runs after a successful move to a safe-box path.
     */
    private fun cancelCollection(list: List<com.baidu.netdisk.cloudfile.io.model.CloudFile>) {
        val list1 = ArrayList<Long>()
        for (file in list) {
            list1.add(file.fileId)
        }
        if (list1.isEmpty()) return

        val s = JSONArray(list1).toString()
        CloudFileServiceHelper.cancelCollection(BaseApplication.mContext, null, s)
    }

    /**
     * Subclasses can override this to give the enterprise folder picker an extra path; here it is
     * null.
     */
    open fun getExtraPath(currentDir: com.baidu.netdisk.cloudfile.io.model.CloudFile): String? {
        return null
    }

    /**
     * Result callback for one move request. It keeps the selection and directory so a retry can
     * send them again.
     */
    private class MoveCallback(
        activity: Activity,
        private val function: MoveSelectionFunction,
        private val selectedFiles: List<com.baidu.netdisk.cloudfile.io.model.CloudFile>,
        private val currentDir: com.baidu.netdisk.cloudfile.io.model.CloudFile
    ) : ReceiverCallback(activity) {

        /**
         * Assigns a failure view to each error number. One errno shows a single-button failure
         * notice; another shows a dialog whose confirm runs executeMove again with the function's
         * current destPath and no extra. Other errors get an empty placeholder.
         */
        override fun onCreateFailedView(
            activity: Activity,
            failedViewManager: FailedViewManager
        ) {
            val dialog = NewVersionDialog.NewVersionDialogBuilder(activity)
            dialog.setSingleConfirmTextRes(R.string.filemanager_i_know)
            dialog.setTitleRes(R.string.move_failed)
            val nestedDialog = NewVersionDialog.NewVersionDialogBuilder(activity)
            nestedDialog.setContentTextRes(R.string.move_failed_dialog_content_nest)
            nestedDialog.setCancelTextRes(R.string.cancel)
            nestedDialog.setConfirmTextRes(R.string.continuation)
            nestedDialog.setConfirmListener(
                object : NewVersionDialog.OnClickListener {
                    override fun onClick() {
                        val s = function.destPath
                        if (s != null) {
                            function.executeMove(s, null, selectedFiles, currentDir)
                        }
                    }
                }
            )
            failedViewManager.setPlaceholder(
                FailedViewManager.FailedViewPlaceholder()
            )
            failedViewManager.setErrorNoView(
                31075,
                FailedViewManager.FailedViewPlaceholder(dialog)
            )
            failedViewManager.setErrorNoView(
                31401,
                FailedViewManager.FailedViewPlaceholder(nestedDialog)
            )
        }

        override fun getErrorMessage(
            type: ErrorType,
            errno: Int,
            resultBundle: Bundle,
            activity: Activity
        ): String {
            // A missing failed code defaults to 2000, and errno 143 yields no message; every other
            // case is formatted by getMoveFailedMessage.
            val failedCode = resultBundle.getInt("com.torsavio.RESULT_FAILED", 2000)
            return if (errno == 143) "" else getMoveFailedMessage(type, errno, failedCode, activity)
        }

        override fun onSuccess(bundle: Bundle?) {
            super.onSuccess(bundle)
            // dismissLoading is overridden to do nothing, so these calls have no effect here.
            dismissLoading()
            ToastUtils2.showToast(activity.applicationContext, R.string.move_success)
        }

        override fun onFailed(bundle: Bundle?) {
            super.onFailed(bundle)
            dismissLoading()
            // The try-later toast appears only when the result bundle marks a refresh action.
            if (bundle != null && CloudFileServiceHelper.isRefreshAction(bundle.getString("com.torsavio.RESULT"))) {
                ToastUtils2.showToast(R.string.is_refreshing_try_later)
            }
        }

        override fun dismissLoading() {}
    }

    /**
     * Handles the service result for one move, using this function as its reference. It keeps the
     * destination passed in at request time.
     */
    private class MoveResultReceiver(
        reference: MoveSelectionFunction,
        handler: Handler,
        callback: ReceiverCallback?,
        private val destPath: String
    ) : BaseResultReceiver<MoveSelectionFunction>(reference, handler, callback) {

        override fun onSuccess(reference: MoveSelectionFunction, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            NetdiskStatisticsLog.logEvent("move_file_success")
            val informer = SecondPwdInfoCatchHelper()
            // Only a move into a safe-box path triggers cancelCollection. It acts on movedFiles,
            // which is the same list executeMove received when the move came through
            // moveToDirectory.
            if (informer.isSafeBoxPath(destPath)) {
                reference.cancelCollection(reference.movedFiles)
            }
        }

        override fun onFailed(
            reference: MoveSelectionFunction,
            errType: ErrorType,
            errno: Int,
            resultData: Bundle
        ): Boolean {
            // When the service names a failing path, a dialog for that file is shown. The
            // statistics event records the errno and the failed count, which defaults to 0.
            val string1 = resultData.getString("extra_file_manager_error_path")
            if (string1 != null) {
                showFailedListDialog(string1, reference, errno)
            }
            val i1 = resultData.getInt("extra_file_manager_numbers", 0)
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "move_files_failed",
                errno.toString(),
                i1.toString()
            )
            // The returned Boolean comes from the second-password error handler for this errno.
            return SecondPwdErrorHandler.handleError(reference.activity, errno)
        }

        private fun showFailedListDialog(
            path: String,
            reference: MoveSelectionFunction,
            errno: Int
        ) {
            // The path is looked up in the local cloud-file database for the current account; if
            // no record is found, no dialog appears.
            if (TextUtils.isEmpty(path)) return

            val utils = AccountUtils.getInstance()
            val bduss = utils.bduss
            val file = CloudFileProviderHelper(bduss).queryCloudFileSafely(BaseApplication.getInstance(), path)
            if (file != null) {
                val context: Context = reference.activity
                val dialog = TaskQueryFailedListDialog(
                    context,
                    0,
                    errno,
                    file
                )
                val string1 = BaseApplication.getInstance().getString(R.string.button_iknow)
                dialog.setButtonText(string1)
                dialog.setOnDialogCtrListener(
                    object : DialogCtrListener {
                        override fun onOkBtnClick() {
                            dialog.dismiss()
                        }

                        override fun onCancelBtnClick() {}
                    }
                )
                dialog.show()
            }
        }
    }
}
