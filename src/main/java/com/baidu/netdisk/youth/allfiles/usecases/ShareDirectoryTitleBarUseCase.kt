/*
 * Sets up the list page's title bar on each execute call. It stores the current directory, binds
 * one cached callback for back, right-button, select-all and cancel events, sets the title text,
 * and may start an operation-log check. The callback reads currentFile when clicked, so the info
 * page always opens for the directory of the latest execute. The notice flows from
 * showShareGuideIfNeeded into ShareDirectoryNoticeTask, which calls TitleBarNoticeNotifier to show
 * the right-button tag when logs exist.
 */
package com.baidu.netdisk.youth.allfiles.usecases

import android.text.SpannableStringBuilder
import android.view.View
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.cloudfile.DirectorInfoActivity
import com.baidu.netdisk.ui.sharedirectory.IShareDirectoryOperationLogNoticeable
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener

/**
 * 共享目录标题栏配置。
 *
 * 负责：
 * 1. 标题文本解析（页类型标题、共享给我的目录、我的共享、普通目录）。
 * 2. 返回键与右按钮（目录说明）交互。
 * 3. 选择模式（全选/取消）交互。
 * 4. 根据目录类型触发操作日志提示。
 */
open class ShareDirectoryTitleBarUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {
    // 标题字符串数组，按页类型取值。
    private val titleArray =
        BaseApplication.mContext.getResources().getStringArray(R.array.type_title_items)
    // 当前展示目录，用于目录说明跳转。
    private var currentFile: CloudFile? = null
    // 防抖阈值：避免用户连续点击返回导致重复回退。
    private val backPressIntervalMillis = 500
    // 标题栏回调，首次创建后复用。
    private var titleBarCallback: ShareDirectoryCallback? = null

    /**
     * Always returns true. With no list state, currentFile becomes null, the title update stops
     * after showing the back button, and no notice check runs.
     */
    override fun execute(
        viewModel: FileListViewModel<CloudFile>,
        params: Map<String, Any>
    ): Boolean {
        // 根据当前目录决定标题文本与交互行为。
        val currentDir = viewModel.listState.value?.model
        currentFile = currentDir
        val activity = viewModel.activity
        val titleBar = (activity as? BaseActivity)?.getTitleBar()
        val callback = titleBarCallback ?: object : ShareDirectoryCallback() {
            // Last accepted back-click time; 0 initially, so the first click always passes.
            var onClickBackTime: Long = 0
            override fun onRightButtonClicked(view: View?) {
                // 右上角点击打开目录说明页。
                val file = currentFile
                // Storing the guide-info flag here stops later type-1 log queries in
                // showShareGuideIfNeeded. Hiding the tag clears any notice already shown.
                if (file != null && !file.isSharedToMeRootListDirectory) {
                    DirectorInfoActivity.startForResult(viewModel.fragment, file)
                    AppConfig4.getInstance()
                        .putBoolean(
                            "key_share_directory_guide_info_shown",
                            true
                        )
                    AppConfig4.getInstance().asyncCommit()
                    titleBar?.setRightButtonTagVisible(false)
                }
            }

            override fun onBackButtonClicked() {
                // 返回按钮点击防抖：避免连续点击导航栈多次回退。
                val currentMillis = System.currentTimeMillis()
                // Measured from the last accepted click. For example, clicks at 2000, 2400 and
                // 2600 ms: 2400 is dropped (400 < 500) and 2600 passes (600 after 2000).
                if (currentMillis - onClickBackTime < backPressIntervalMillis) {
                    return
                }
                onClickBackTime = currentMillis
                // At top level, with an empty stack, the click goes to the activity's
                // onBackPressed. Otherwise the view model goes back one level.
                if (viewModel.navigationStack.size == 0) {
                    viewModel.activity.onBackPressed()
                } else {
                    viewModel.back()
                }
            }

            override fun onSelectAllClicked() {
                // 已全选时取消全选，否则全选。
                if (viewModel.getSelectionCount() == (viewModel.listData.value?.count ?: 0)) {
                    viewModel.deselectAll()
                } else {
                    viewModel.selectAll()
                }
            }

            override fun onCancelClicked() {
                viewModel.back()
            }
        }
        // Kept so each later execute rebinds the same callback instead of creating another.
        titleBarCallback = callback
        // 绑定回调：标题栏事件与选择模式事件分别处理。
        titleBar?.setOnCommonClickListener(callback.clickListener)
        titleBar?.setSelectedModeListener(callback.selectedModeListener)

        updateTitleBar(viewModel, titleBar)

        // 非说明页样式的目录：检查是否需要展示操作日志提示。
        if (currentDir != null && !currentDir.isSubInfoPageStyle) {
            // For type 1, logs are queried only while both the guide-info flag and the
            // operation-log-guide flag are still false.
            showShareGuideIfNeeded(
                currentDir,
                1,
                TitleBarNoticeNotifier(titleBar)
            )
        }
        return true
    }

    private fun updateTitleBar(vm: FileListViewModel<CloudFile>, titleBar: CommonTitleBar?) {
        // 统一处理返回按钮与标题文本。
        // 1. 获取当前目录和目录类型
        titleBar?.setBackButtonVisible(true)
        // The back button is shown before this return, so it stays visible without a current
        // directory.
        val currentDir = vm.listState.value?.model ?: return
        // A missing page index becomes -1, which picks the directory-based title and, at top
        // level, skips setting the title.
        val dirType = vm.listState.value?.pageIndex ?: -1

        val titleText = getTitleText(currentDir, dirType) ?: ""
        val spannable = SpannableStringBuilder(titleText)

        // 目录嵌套层级大于0时设置标题
        if (vm.navigationStack.size > 0) {
            titleBar?.setSpannableTitle(spannable)

        } else if (dirType >= 0 && titleBar != null) {
            // 顶层目录仅在页类型有效时设置标题
            titleBar.setSpannableTitle(spannable)
        }
    }

    /**
     * 根据当前目录返回标题文本。
     *
     * 返回逻辑：
     * - 页类型大于0：使用预设标题数组。
     * - 共享给我的目录展示目录名称。
     * - 我的共享根目录展示固定文案。
     * - 其他目录基于路径名解析。
     */
    open fun getTitleText(currentDir: CloudFile, dirType: Int): String? {
        // A positive page index reads titleArray directly and must be below its size. Index 0 or
        // below uses the directory, with shared-to-me checked before my-shared.
        return if (dirType > 0) {
            // 页类型大于0时使用预设标题数组
            titleArray[dirType]
        } else {
            if (currentDir.isSharedToMeRootAndSubDirectory) {
                // 共享给我的目录则显示目录名称
                currentDir.fileName
            } else if (currentDir.isMySharedRootListDirectory) {
                BaseApplication.mContext.getString(R.string.my_share_create)
            } else {
                CloudFileHelper.getDisplayName(currentDir.filePath)
            }
        }
    }

    /**
     * 需要时检查共享目录操作日志并通知提示。
     *
     * @param file 当前目录
     * @param type 提示类型
     * @param noticeable 提示回调
     */
    private fun showShareGuideIfNeeded(
        file: CloudFile?,
        type: Int,
        noticeable: IShareDirectoryOperationLogNoticeable
    ) {
        // 类型1且目录说明引导未展示过，或类型2时才检查
        val shouldShowGuide =
                (type == 1
                        && !AppConfig4.getInstance().getBoolean("key_share_directory_guide_info_shown", false)) ||
                        type == 2

        // 仅非说明页样式且操作日志引导未展示过时检查
        if (file != null && !file.isSubInfoPageStyle
            && shouldShowGuide
            && !AppConfig4.getInstance().getBoolean("key_share_directory_operation_log_guide_shown", false)
        ) {
            // 异步查询操作日志，有记录时通知提示。
            ShareDirectoryNoticeTask(file, noticeable, type).execute()
        }
    }

    /**
     * Adapts the two title-bar listener interfaces to four abstract methods. Both listener objects
     * are built once per instance.
     */
    abstract class ShareDirectoryCallback {
        abstract fun onRightButtonClicked(view: View?)
        abstract fun onBackButtonClicked()
        abstract fun onSelectAllClicked()
        abstract fun onCancelClicked()

        val clickListener = object : ICommonTitleBarClickListener {
            override fun onRightButtonClicked(v: View?) {
                this@ShareDirectoryCallback.onRightButtonClicked(v)
            }

            override fun onBackButtonClicked() {
                this@ShareDirectoryCallback.onBackButtonClicked()
            }
        }

        val selectedModeListener = object : ITitleBarSelectedModeListener {
            override fun onSelectAllClick() {
                this@ShareDirectoryCallback.onSelectAllClicked()
            }

            override fun onCancelClick() {
                this@ShareDirectoryCallback.onCancelClicked()
            }
        }
    }

}
