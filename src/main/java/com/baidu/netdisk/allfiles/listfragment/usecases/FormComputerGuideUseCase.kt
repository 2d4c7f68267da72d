/*
 * Shows a one-time guide when the user opens the top-level folder whose name matches the
 * work_space_sync_dir_name string, and lets them copy that folder into the work space.
 * FormComputerGuideAction checks the opened folder, shows FormComputerDirGuideDialog and saves a
 * flag so the guide is not shown again. Its copy button stores the folder in the shared copyFile
 * field and starts the folder picker with request code 101. CopyToTargetFolderAction must then
 * receive the picker's activity result; it reads copyFile, checks the result, starts the copy and
 * clears copyFile.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.component.filesystem.caller.SelectFolderCaller
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.filelist.domain.FileListLifecycleUseCase
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.myfiles.R
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.ui.dialog.FormComputerDirGuideDialog
import com.baidu.netdisk.util.NetworkUtil
import com.baidu.netdisk.util.ToastUtils2
import com.google.gson.Gson
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault

@Tag("DirectoryFormComputerGuideUseCase")
class FormComputerGuideUseCase : FileListLifecycleUseCase<FileListViewModel<CloudFile>>() {
    /**
     * Set by startSelectFolder and read by CopyToTargetFolderAction, linking the dialog click to
     * the later activity result.
     */
    private var copyFile: CloudFile? = null

    /**
     * AppConfig4 key recording that the guide was shown; it is read once, when
     * FormComputerGuideAction is constructed.
     */
    val showDialogKey = "KEY_form_computer_dialog_show"

    val formComputerAction: FormComputerGuideAction = FormComputerGuideAction()
    val copyToTargetFolderAction: CopyToTargetFolderAction = CopyToTargetFolderAction()

    inner class FormComputerGuideAction : FileListUseCase<FileListViewModel<CloudFile>>() {

        // Taken from the saved flag at construction, then kept in memory so later calls return at
        // once without reading config.
        private var dialogShown = AppConfig4.getInstance().getBoolean(showDialogKey)

        // Holds the localized folder name once the first call with a non-null folder has read it
        // from resources.
        private var cachedDirName: String? = null

        override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>): Boolean {
            d("execute : $dialogShown")
            // Every path in execute returns true, so this action always reports the event as
            // handled.
            if (dialogShown)
                return true
            val formComputerDirName = cachedDirName ?: viewModel.activity.resources.getString(R.string.work_space_sync_dir_name)

            val targetDir = params["cloud_file"] as? CloudFile
            if (targetDir == null) {
                return true
            }
            // Matches only a directory directly under the root, so a folder named the same but
            // deeper in the tree is ignored.
            if (targetDir.isDirectory && targetDir.fileName == formComputerDirName && targetDir.parent?.path == "/") {
                d("targetDir.path: ${targetDir.path}")
                d("targetDir.parent.path: ${targetDir.parent?.path}")
                //弹出引导提示框
                showGuideDialog(viewModel.activity, targetDir)
                dialogShown = true
                // Both flags are written as soon as the dialog is shown, so closing it without
                // acting still counts as shown.
                AppConfig4.getInstance().putBoolean("key_form_computer_click", true)
                AppConfig4.getInstance().putBoolean(showDialogKey, true)
            }
            cachedDirName = formComputerDirName
            return true
        }

        private fun showGuideDialog(activity: Activity, targetDir: CloudFile) {
            val formComputerDirGuideDialog = FormComputerDirGuideDialog(activity)
            formComputerDirGuideDialog.setListener(object : FormComputerDirGuideDialog.DialogActionListener {
                override fun onCopyToWorkSpace(dialog: Dialog) {
                    // startSelectFolder sets copyFile before the picker opens, and the dialog is
                    // dismissed afterwards.
                    startSelectFolder(activity, targetDir)
                    dialog.dismiss()
                }

                override fun onViewDetailInfo(dialog: Dialog) {
                    // Unlike the copy button, this leaves the dialog open.
                    openRichMediaPage(activity)
                }
            })
            formComputerDirGuideDialog.show()
        }

        private fun openRichMediaPage(activity: Activity) {
            // When offline, a toast is shown and no route is opened.
            if (!NetworkUtil.getInstance().isConnectedToAnyNetwork(activity)) {
                ToastUtils2.showToast(R.string.network_exception_message)
                return
            }

            Router.instance.openUri("bdnetdisk://router/netdisk/native/RichMediaActivity?url=$RICH_MEDIA_URL")
        }

        private fun startSelectFolder(activity: Activity, targetDir: CloudFile) {
            copyFile = targetDir
            // If serialisation throws, the error is logged and an empty string is used, so the
            // picker still opens.
            val jsonString = successOrDefault(
                    try {
                        Gson().toJson(targetDir).success()
                    } catch (throwable: Throwable) {
                        e(throwable)
                        throwable.failure()
                    }, "")
            // Request code 101 must match the check in CopyToTargetFolderAction, and the
            // work-space type value is passed to the picker.
            SelectFolderCaller.startSelectFolderDialogActivity(activity, 101, "copy", true, true, false,
                    "", "", jsonString, 1, false
                    , NetworkSpaceType.WORK_SPACE.typeValue, null, null, 0)
        }
    }

    inner class CopyToTargetFolderAction : FileListUseCase<FileListViewModel<CloudFile>>() {
        override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>): Boolean {
            // No pending folder means this result did not come from the guide's picker.
            val wrapper = copyFile ?: return false
            val parentDir = wrapper.parent
            if (parentDir == null) {
                return false
            }
            val requestCode = params["activity_request_code"] as? Int ?: return false
            val resultCode = params["activity_result_code"] as? Int ?: return false
            val resultData = params["activity_result_data"] as? Intent ?: return false
            // Only a RESULT_OK result for request code 101 gets past this check.
            if (resultCode == Activity.RESULT_CANCELED || requestCode != 101 || Activity.RESULT_OK != resultCode) {
                return false
            }
            val selectFolder = resultData.getParcelableExtra<Parcelable>("SELECT_PATH") as? CloudFile ?: return false
            // TextUtils.isDigitsOnly is also true for an empty string, so an empty path is
            // rejected here as well.
            if (TextUtils.isDigitsOnly(selectFolder.path))
                return false
            copyFileToTarget(viewModel.activity, selectFolder.path, wrapper, parentDir)
            // Cleared only after a copy starts; every early return leaves copyFile set, so a later
            // matching result can still use it.
            copyFile = null
            return true
        }

        private fun copyFileToTarget(activity: Activity, targetPath: String, copyFile: CloudFile, parentDir: CloudFile) {
            val files = ArrayList<MoveCopyFile>()
            // A one-entry list holding the guided folder together with its directory flag.
            files.add(MoveCopyFile(copyFile.filePath, copyFile.filename, null, copyFile.isDirectory))
            CloudFileServiceHelper.copy(activity.applicationContext, null, files, targetPath,
                    parentDir.filePath, 2)
        }
    }
}
