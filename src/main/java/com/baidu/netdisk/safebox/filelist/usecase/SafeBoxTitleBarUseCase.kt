/*
 * Sets up the title bar for a safe-box folder. It wires click and select-mode listeners into the
 * activity's title bar, turns on the bar's select mode and shows the folder's display name as the
 * title. TitleBarActions turns the two title-bar listener interfaces into four abstract methods,
 * and ViewModelTitleBarActions implements them against the file-list view model. The actions
 * object is created on the first execute and reused afterwards, so its listeners stay the same
 * objects and stay tied to the view model from that first call.
 */
package com.baidu.netdisk.safebox.filelist.usecase

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.TransferListApiCaller
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.ui.cloudfile.IUpdateTitleBarListener
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener

/**
 * 设置保险柜内部的标题栏
 */
class SafeBoxTitleBarUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    private var titleBarActions: TitleBarActions? = null

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        val state = viewModel.fileListState.value
        val directoryList = state?.currentDir
        // When the activity is not a BaseActivity, the title bar is null and every title-bar call
        // below is skipped, though the actions are still created.
        var titleBar = (viewModel.activity as? BaseActivity)?.titleBar
        var titleBarActions = titleBarActions
        if (titleBarActions == null) {
            titleBarActions = ViewModelTitleBarActions(viewModel)
            this.titleBarActions = titleBarActions
        }
        titleBar?.setOnCommonClickListener(titleBarActions.commonClickListener)
        titleBar?.setSelectedModeListener(titleBarActions.selectModeListener)

        val stateListener = viewModel.activity as? IUpdateTitleBarListener
        titleBar?.setSelectMode(true)
        // Without a current folder, neither the title nor the mode update is applied. A null
        // display name gives an empty title.
        if (directoryList != null) {
            val title = CloudFileHelper.getDisplayName(directoryList.filePath) ?: ""
            val spannableString = SpannableStringBuilder(title)
            stateListener?.updateTitleBarMode(0x01)
            titleBar?.setSpannableTitle(spannableString)
        }

        return true
    }

    abstract class TitleBarActions {

        val commonClickListener = object : ICommonTitleBarClickListener {
            override fun onRightButtonClicked(view: View?) {
                this@TitleBarActions.onRightButtonClicked(view)
            }

            override fun onBackButtonClicked() {
                this@TitleBarActions.onBackButtonClicked()
            }
        }

        val selectModeListener = object : ITitleBarSelectedModeListener {
            override fun onCancelClick() {
                cancelSelection()
            }

            override fun onSelectAllClick() {
                toggleSelectAll()
            }
        }

        abstract fun onRightButtonClicked(view: View?)
        abstract fun onBackButtonClicked()
        abstract fun toggleSelectAll()
        abstract fun cancelSelection()
    }

    class ViewModelTitleBarActions(
        private val viewModel: FileListViewModel<CloudFile>
    ) : TitleBarActions() {

        override fun onRightButtonClicked(view: View?) {
            viewModel.activity.startActivity(TransferListApiCaller.getTransferListTabIntent(viewModel.activity as Context))
        }

        override fun onBackButtonClicked() {
            viewModel.fragment.onBackKeyPressed()
        }

        override fun toggleSelectAll() {
            // A null cursor counts as zero rows. With 5 rows, 5 selected clears the selection and
            // 3 selected selects all. With no rows and none selected, deselectAll is called.
            if (viewModel.selectionCount == (viewModel.cursor.value?.count ?: 0)) {
                viewModel.deselectAll()
            } else {
                viewModel.selectAll()
            }
        }

        override fun cancelSelection() {
            viewModel.back()
        }
    }

}
