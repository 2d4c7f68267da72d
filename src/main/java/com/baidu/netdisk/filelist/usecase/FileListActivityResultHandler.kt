/*
 * Routes an activity result from the params map to the selection function that started the
 * request. The request code, result code and Intent must all be present and the result must not be
 * RESULT_CANCELED, or it returns false. Codes 110 and 101 finish a move or copy to the directory
 * in the SELECT_PATH extra, using the focused item of a new SelectionFunctionPresenter. The
 * add-to-playlist code exits select mode. Codes 11, 12 and 120 pass the data, with extras added,
 * to the share function. In enterprise space, a move out of the personal root first waits on a
 * confirm dialog.
 */
package com.baidu.netdisk.filelist.usecase

import android.widget.TextView
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.selectionfunction.CopySelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.MoveSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunctionPresenter
import com.baidu.netdisk.filelist.selectionfunction.ShareSelectionFunction
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.ui.dialog.ConfirmDialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener

/**
 * 文件列表 Activity 返回结果处理器
 */
class FileListActivityResultHandler : FileListUseCase<FileListViewModel<CloudFile>>() {
    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        // Each key must hold the expected type; a missing key or a value of another type makes the
        // cast null and returns false.
        val requestCode = params["activity_request_code"] as? Int ?: return false
        val resultCode = params["activity_result_code"] as? Int ?: return false
        val data = params["activity_result_data"] as? android.content.Intent ?: return false

        if (resultCode == android.app.Activity.RESULT_CANCELED) return false

        when (requestCode) {
            110 -> { // 移动到
                val selectionFunctions = viewModel.selectionModel.selectionFunctions.value ?: return false
                // Picks the first move function that already holds moved files; if none does, the
                // result is dropped with false.
                val moveSelectionFunction = selectionFunctions.filterIsInstance<MoveSelectionFunction>()
                    .firstOrNull { it.movedFiles.isNotEmpty() } ?: return false

                EnterpriseSpaceUtils.isEnterpriseSpace()

                val result = data.getParcelableExtra<CloudFile>("SELECT_PATH") ?: return false
                val currentFile = SelectionFunctionPresenter(viewModel).focusedItem ?: return false
                val currentPath = result.filePath

                // When this shows a dialog, the move runs later from MoveConfirmListener, so the
                // handler returns true without moving now.
                val dispatched = dispatchEnterpriseMove(
                    currentPath, result.directoryType, currentFile,
                    moveSelectionFunction, viewModel.activity
                )
                if (dispatched) return true

                moveSelectionFunction.moveToDirectory(currentPath, null, currentFile, result.directoryType)
                return true
            }
            101 -> { // 复制到
                val selectionFunctions = viewModel.selectionModel.selectionFunctions.value ?: return false
                val copySelectionFunction = selectionFunctions.filterIsInstance<CopySelectionFunction>()
                    .firstOrNull { it.javaClass == CopySelectionFunction::class.java } ?: return false

                val result = data.getParcelableExtra<CloudFile>("SELECT_PATH") ?: return false
                // The enterprise cid and the space type may be absent from the Intent; in that
                // case both are passed on to copyTo as null.
                val cid = data.getStringExtra("SELECT_ENTERPRISE_CID")
                val netdiskSpaceType: NetworkSpaceType? = data.getSerializableExtra("SELECT_SPACE_TYPE") as? NetworkSpaceType
                val currentFile = SelectionFunctionPresenter(viewModel).focusedItem ?: return false
                val currentPath = result.filePath
                copySelectionFunction.copyTo(currentPath, result.directoryType, currentFile, netdiskSpaceType, cid)
                return true
            }
        }

        // Checked only after the 110 and 101 branches, which both return, so a request code equal
        // to either of those never reaches this test.
        if (requestCode == ConstantApiFacade.getAddToPlayListActivity2ResultCode()) {
            viewModel.exitSelectMode()
            return true
        }

        // Request codes matching no branch also end in true; the share codes return false only
        // when no share function is found.
        when (requestCode) {
            11, 12 -> {
                val selectionFunctions = viewModel.selectionModel.selectionFunctions.value ?: return false
                val shareSelectionFunction = selectionFunctions.filterIsInstance<ShareSelectionFunction>().firstOrNull() ?: return false
                data.putExtra("extra_function", "from_enterprise_cover")
                shareSelectionFunction.onActivityResult(requestCode, resultCode, data)
            }
            120 -> {
                val selectionFunctions = viewModel.selectionModel.selectionFunctions.value ?: return false
                val shareSelectionFunction = selectionFunctions.filterIsInstance<ShareSelectionFunction>().firstOrNull() ?: return false
                val result = SelectionFunctionPresenter(viewModel).selectedItems
                // Copies the selected items into an ArrayList so they can be put into the Intent
                // as the file_list extra.
                val list = ArrayList(result)
                data.putExtra("file_list", list)
                shareSelectionFunction.onActivityResult(requestCode, resultCode, data)
            }
        }
        return true
    }

    /**
     * Returns true only when it showed a confirm dialog: enterprise space is active, the focused
     * item lies under the personal root, and the target lies outside it. For example, a target
     * under /_pcs_.appdata/ent/sharedir/ gets the share-tab wording. A target under the personal
     * root returns false, and the caller then moves directly.
     */
    private fun dispatchEnterpriseMove(
        targetPath: String, directoryType: Int, currentFile: CloudFile,
        moveSelectionFunction: MoveSelectionFunction, activity: android.app.Activity
    ): Boolean {
        if (!EnterpriseSpaceUtils.isEnterpriseSpace()) return false
        val currentFilePath = currentFile.path
        if (!currentFilePath.startsWith(EnterpriseSpaceUtils.getPersonalRootPath())) {
            return false
        }
        val listener = MoveConfirmListener(moveSelectionFunction, targetPath, currentFile, directoryType)
        when {
            targetPath.startsWith("/_pcs_.appdata/ent/sharedir/") -> {
                showMoveConfirmDialog(activity, listener,
                    com.baidu.netdisk.filesystemcommon.R.string.enterprise_move_file_into_tab_share,
                    com.baidu.netdisk.filesystemcommon.R.string.enterprise_move_file_into_tab_share_content)
                return true
            }
            targetPath.startsWith(EnterpriseSpaceUtils.getPersonalRootPath()) -> return false
            else -> {
                showMoveConfirmDialog(activity, listener,
                    com.baidu.netdisk.filesystemcommon.R.string.enterprise_move_file_into_tab_all,
                    com.baidu.netdisk.filesystemcommon.R.string.enterprise_move_file_into_tab_all_content)
                return true
            }
        }
    }

    private fun showMoveConfirmDialog(activity: android.app.Activity, listener: DialogCtrListener, titleRes: Int, contentRes: Int) {
        val dialogBuilder = ConfirmDialogBuilder()
        val dialog = dialogBuilder.create(activity, titleRes, contentRes,
            com.baidu.netdisk.filesystemcommon.R.string.ok, com.baidu.netdisk.filesystemcommon.R.string.cancel)
        // Adds 14 px of top padding to the content text; the listener is attached to the builder
        // only after the dialog is created.
        dialog.findViewById<TextView>(com.baidu.netdisk.filesystemcommon.R.id.text_content)
            .setPadding(0, 14, 0, 0)
        dialogBuilder.setOnDialogCtrListener(listener)
    }

    class MoveConfirmListener(
        private val function: MoveSelectionFunction,
        private val filePath: String,
        private val curDir: CloudFile,
        private val directoryType: Int
    ) : DialogCtrListener {
        /**
         * Makes the same moveToDirectory call the caller would have made without the dialog;
         * cancel does nothing, so the move is dropped.
         */
        override fun onOkBtnClick() {
            function.moveToDirectory(filePath, null, curDir, directoryType)
        }
        override fun onCancelBtnClick() {}
    }
}

/** The list configurators' name for the activity-result use case. */
typealias ActivityResultUseCase = FileListActivityResultHandler
