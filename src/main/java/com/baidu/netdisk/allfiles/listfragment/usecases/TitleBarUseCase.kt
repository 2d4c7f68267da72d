/*
 * Drives the file list's title bar. Each execute records the current directory, wires click and
 * selection callbacks to the view model, sets the title and title-bar mode, and may start a
 * background check that shows the share guide tag. The callback object is built on the first
 * execute and then reused. It reads the directory through currentFile, which every execute
 * refreshes. Subclasses can override getTitle and isRootDirectory to change what updateTitleBar
 * shows.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import android.text.SpannableStringBuilder
import android.view.View
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.config.AppConfig
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.cloudfile.DirectorInfoActivity
import com.baidu.netdisk.ui.cloudfile.IUpdateTitleBarListener
import com.baidu.netdisk.ui.sharedirectory.IShareDirectoryOperationLogNoticeable
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener

/**
 * Set once the user opens the directory info page from the right button; while it is unset, mode 1
 * guide checks may run.
 */
private const val KEY_SHARE_DIRECTORY_GUIDE_INFO_SHOWN = "key_share_directory_guide_info_shown"

open class TitleBarUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    /**
     * 存储title数据的信息
     */
    private val titleArray: Array<String> =
        BaseApplication.mContext.resources.getStringArray(R.array.type_title_items)

    /**
     * A back click within this many milliseconds of the last accepted one is ignored.
     */
    private val backIntervalMillis = 500

    private var currentFile: CloudFile? = null

    private var titleBarActionListener: TitleBarActionListener? = null

    open fun getTitle(currentDir: CloudFile, viewMode: Int): String? {
        // A positive view mode takes its title from the array ahead of any directory naming.
        if (viewMode > 0) return titleArray[viewMode]
        if (currentDir.isSharedToMeRootAndSubDirectory) {
            return currentDir.fileName
        }
        if (currentDir.isMySharedRootListDirectory) {
            return BaseApplication.mContext.getString(R.string.my_share_create)
        }
        return CloudFileHelper.getDisplayName(currentDir.filePath)
    }

    open fun isRootDirectory(currentDir: CloudFile, viewMode: Int): Boolean {
        // Only the "/" path under view mode 0 is root; "/" under a positive page index is not.
        if (currentDir.path == "/" && viewMode == 0) {
            return true
        }
        return false
    }

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        currentFile = viewModel.listState.value?.model
        val titleBar: CommonTitleBar? = (viewModel.activity as? BaseActivity)?.titleBar
        val actionListener = titleBarActionListener ?: object : TitleBarActionListener() {

            var onClickBackTime: Long = 0;

            override fun toggleSelectAll() {
                // When every item is selected the button deselects all, otherwise it selects all;
                // with no list data the count falls back to 0.
                if (viewModel.selectionCount == viewModel.listData.value?.count ?: 0) {
                    viewModel.deselectAll()
                } else {
                    viewModel.selectAll()
                }
            }

            override fun onCancelSelectionMode() {
                viewModel.back()
            }

            override fun onBackButtonClicked() {
                val currentTime = System.currentTimeMillis()
                // Example: last accepted click at 1000, a click at 1300 is dropped, one at 1500
                // passes and becomes the new reference.
                if ((currentTime - onClickBackTime) < backIntervalMillis) return
                onClickBackTime = currentTime
                viewModel.back()
            }

            override fun onRightButtonClicked(view: View) {
                val currentDir = currentFile
                // Does nothing in the shared-to-me root list or before a directory is known.
                if (currentDir != null && !currentDir.isSharedToMeRootListDirectory) {
                    DirectorInfoActivity.startForResult(viewModel.fragment, currentDir)
                    // Marks the guide as seen and hides the tag, so later mode 1 checks stop
                    // showing it.
                    AppConfig.getInstance().putBoolean(KEY_SHARE_DIRECTORY_GUIDE_INFO_SHOWN, true)
                    AppConfig.getInstance().asyncCommit()
                    titleBar?.setRightButtonTagVisible(false)
                }
            }

        }.also { titleBarActionListener = it }
        titleBar?.setOnCommonClickListener(actionListener.titleBarClickListener)
        titleBar?.setSelectedModeListener(actionListener.selectionModeListener)
        updateTitleBar(viewModel, titleBar, viewModel.activity as? IUpdateTitleBarListener)
        if (currentFile != null && currentFile?.isSubInfoPageStyle == false) {
            showShareGuideIfNeeded(currentFile, 1, TitleBarNoticeListener(titleBar))
        }
        return true
    }

    private fun updateTitleBar(
            viewModel: FileListViewModel<CloudFile>,
            titleBar: CommonTitleBar?,
            titleBarListener: IUpdateTitleBarListener?
    ) {

        titleBar?.setBackButtonVisible(true)
        // Without a model only the back button changes; a missing list state gives view mode -1.
        viewModel.listState.value?.model?.also { currentDir ->
            val viewMode = viewModel.listState.value?.pageIndex ?: -1
            val title = getTitle(currentDir, viewMode) ?: ""
            val spannable = SpannableStringBuilder(title)
            // Mode 0 for root, 2 for a positive page index, 1 otherwise, such as a sub-folder on
            // page 0.
            if (isRootDirectory(currentDir, viewMode)) {
                titleBarListener?.updateTitleBarMode(0)
            } else if (viewMode > 0) {
                titleBarListener?.updateTitleBarMode(2)
            } else {
                titleBarListener?.updateTitleBarMode(1)
            }
            // Only view mode -1 with an empty navigation stack keeps the previous title.
            if (viewModel.getNavigationStack().size > 0) {
                titleBar?.setSpannableTitle(spannable)
            } else if (viewMode >= 0) {
                titleBar?.setSpannableTitle(spannable)
            }
        }

    }

    private fun showShareGuideIfNeeded(
            item: CloudFile?,
            viewMode: Int,
            titleBarListener: IShareDirectoryOperationLogNoticeable
    ) {
        val canShowNotice = !AppConfig.getInstance().getBoolean(KEY_SHARE_DIRECTORY_GUIDE_INFO_SHOWN, false)
        // && binds tighter than ||, so mode 2 ignores the guide-shown flag while mode 1 needs it
        // unset.
        val shouldShow = viewMode == 1 && canShowNotice || viewMode == 2
        // Both modes also need an item without the sub info page style and the operation-log
        // guide flag still unset.
        if (item != null && !item.isSubInfoPageStyle && shouldShow && !AppConfig.getInstance().getBoolean("key_share_directory_operation_log_guide_shown", false)) {
            ShareGuideNotifyTask(item, titleBarListener, viewMode).execute()
        }
    }

    /**
     * Adapts the two title-bar listener interfaces onto four abstract callbacks, forwarding each
     * event unchanged.
     */
    abstract class TitleBarActionListener {

        val titleBarClickListener: ICommonTitleBarClickListener = object : ICommonTitleBarClickListener {

            override fun onRightButtonClicked(view: View) = this@TitleBarActionListener.onRightButtonClicked(view)

            override fun onBackButtonClicked() = this@TitleBarActionListener.onBackButtonClicked()

        }

        val selectionModeListener: ITitleBarSelectedModeListener = object : ITitleBarSelectedModeListener {

            override fun onCancelClick() = this@TitleBarActionListener.onCancelSelectionMode()

            override fun onSelectAllClick() = this@TitleBarActionListener.toggleSelectAll()
        }

        abstract fun toggleSelectAll()

        abstract fun onCancelSelectionMode()

        abstract fun onBackButtonClicked()

        abstract fun onRightButtonClicked(view: View)
    }
}
