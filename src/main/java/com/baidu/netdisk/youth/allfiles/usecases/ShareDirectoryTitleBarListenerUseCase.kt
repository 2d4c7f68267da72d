/*
 * Sets up the list page's title bar each time execute runs. It records the current directory,
 * binds one cached callback for back, right-button, select-all and cancel events, and sets the
 * title text and title-bar mode. It may also start an operation-log check. The callback reads
 * currentFile at click time, so the right button targets the directory from the latest execute.
 * The notice path runs showShareGuideIfNeeded, then ShareDirectoryListenerNoticeTask, then
 * TitleBarListenerNoticeNotifier, which shows the right-button tag when logs exist.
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
import com.baidu.netdisk.ui.cloudfile.IUpdateTitleBarListener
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
open class ShareDirectoryTitleBarListenerUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {
    // 标题字符串数组，按页类型取值。
    private val titleArray =
        BaseApplication.mContext.getResources().getStringArray(R.array.type_title_items)
    // 当前展示目录，用于目录说明跳转。
    private var currentFile: CloudFile? = null
    // 防抖阈值：避免用户连续点击返回导致重复回退。
    private val backPressIntervalMillis = 500
    // 标题栏回调，首次创建后复用。
    private var titleBarCallback: ShareDirectoryListenerCallback? = null

    /**
     * Always returns true. A null list state leaves currentFile null, stops updateTitleBar right
     * after the back button is shown, and skips the notice check.
     */
    override fun execute(
        viewModel: FileListViewModel<CloudFile>,
        params: Map<String, Any>
    ): Boolean {
        // 根据当前目录决定标题文本与交互行为。
        val currentDir = viewModel.listState.value?.model
        currentFile = currentDir
        val titleBar = (viewModel.activity as? BaseActivity)?.getTitleBar()
        val callback =
            titleBarCallback ?: object : ShareDirectoryListenerCallback() {
                // Time of the last accepted back click; starting at 0 lets the first click
                // through.
                var onClickBackTime: Long = 0
                override fun onRightButtonClicked(view: View?) {
                    // 右上角点击打开目录说明页。
                    val file = currentFile
                    // Opening the info page also stores the guide-info flag, so later type-1
                    // checks in showShareGuideIfNeeded no longer query logs. It also hides the
                    // right-button tag.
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
                    // The window counts from the last accepted click. For example, with clicks at
                    // 1000, 1300 and 1600 ms, the 1300 click (300 < 500) is dropped and the 1600
                    // click (600 after 1000) goes through.
                    if (currentMillis - onClickBackTime < backPressIntervalMillis) {
                        return
                    }
                    onClickBackTime = currentMillis
                    viewModel.back()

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
        // Cached so later execute calls bind the same callback and listener objects instead of
        // building new ones.
        titleBarCallback = callback
        // 绑定回调：标题栏事件与选择模式事件分别处理。
        titleBar?.setOnCommonClickListener(callback.clickListener)
        titleBar?.setSelectedModeListener(callback.selectedModeListener)

        updateTitleBar(
            viewModel,
            titleBar,
            viewModel.activity as? IUpdateTitleBarListener
        )

        // 非说明页样式的目录：检查是否需要展示操作日志提示。
        if (currentDir != null && !currentDir.isSubInfoPageStyle) {
            // With type 1, logs are queried only while both the guide-info flag and the
            // operation-log-guide flag are false. The notifier then shows the right-button tag.
            showShareGuideIfNeeded(
                currentDir,
                1,
                TitleBarListenerNoticeNotifier(titleBar)
            )
        }
        return true
    }

    private fun updateTitleBar(
        vm: FileListViewModel<CloudFile>,
        titleBar: CommonTitleBar?,
        listener: IUpdateTitleBarListener?
    ) {
        // 统一处理返回按钮、标题栏模式与标题文本。
        // 1. 获取当前目录和目录类型
        titleBar?.setBackButtonVisible(true)
        // The back button is made visible before this early return, so it shows even when there is
        // no current directory.
        val currentDir = vm.listState.value?.model ?: return
        // A missing page index becomes -1. That selects the directory-based title branches and, at
        // top level, blocks the title update below.
        val dirType = vm.listState.value?.pageIndex ?: -1

        val titleText = getTitleText(currentDir, dirType) ?: ""
        val spannable = SpannableStringBuilder(titleText)

        // 更新标题栏模式：根目录 0，页类型大于0 为 2，其余为 1
        if (isRootDirectory(currentDir, dirType)) {
            listener?.updateTitleBarMode(0)
        } else if (dirType > 0) {
            listener?.updateTitleBarMode(2)
        } else {
            listener?.updateTitleBarMode(1)
        }

        // 目录嵌套层级大于0时设置标题
        if (vm.navigationStack.size > 0) {
            titleBar?.setSpannableTitle(spannable)

        } else if (dirType >= 0 && titleBar != null) {
            // 顶层目录仅在页类型有效时设置标题
            titleBar.setSpannableTitle(spannable)
        }
    }

    /**
     * Open so subclasses can change what counts as root; both the "/" path and page index 0 are
     * required.
     */
    open fun isRootDirectory(currentDir: CloudFile, dirType: Int): Boolean {
        return currentDir.path == "/" && dirType == 0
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
        // A positive page index indexes titleArray directly, so it must be below the array's size.
        // Index 0 and negatives fall through to the directory-based branches, where the
        // shared-to-me check comes before the my-shared check.
        return if (dirType > 0) {
            // 页类型大于0时使用预设标题数组
            titleArray[dirType]
        } else {
            if (currentDir.isSharedToMeRootAndSubDirectory()) {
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
                        && !AppConfig4.getInstance().getBoolean(
                    "key_share_directory_guide_info_shown",
                    false
                )
                        ) ||
                        type == 2

        // 仅非说明页样式且操作日志引导未展示过时检查
        if (file != null && !file.isSubInfoPageStyle
            && shouldShowGuide
            && !AppConfig4.getInstance().getBoolean(
                "key_share_directory_operation_log_guide_shown",
                false
            )
        ) {
            // 异步查询操作日志，有记录时通知提示。
            ShareDirectoryListenerNoticeTask(file, noticeable, type).execute()
        }
    }

    /**
     * Maps the title bar's two listener interfaces onto four abstract methods. clickListener and
     * selectedModeListener are created once per instance, so rebinding passes the same objects.
     */
    abstract class ShareDirectoryListenerCallback {
        abstract fun onRightButtonClicked(view: View?)
        abstract fun onBackButtonClicked()
        abstract fun onSelectAllClicked()
        abstract fun onCancelClicked()

        val clickListener = object : ICommonTitleBarClickListener {
            override fun onRightButtonClicked(v: View?) {
                this@ShareDirectoryListenerCallback.onRightButtonClicked(v)
            }

            override fun onBackButtonClicked() {
                this@ShareDirectoryListenerCallback.onBackButtonClicked()
            }
        }

        val selectedModeListener = object : ITitleBarSelectedModeListener {
            override fun onSelectAllClick() {
                this@ShareDirectoryListenerCallback.onSelectAllClicked()
            }

            override fun onCancelClick() {
                this@ShareDirectoryListenerCallback.onCancelClicked()
            }
        }
    }

}

/** The youth configurator's name for the title bar use case, run whenever the list's view changes. */
typealias ViewStateUseCase = ShareDirectoryTitleBarListenerUseCase
