/*
 * Asks CommonApiCaller to hide the main activity's tabs, passing this activity's parent; it
 * ignores params and always returns true.
 */
package com.baidu.netdisk.filelist.usecase

import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 隐藏主界面标签
 */
class HideMainTabsUseCase : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute3(viewModel: FileListViewModel<Any>, params: Map<String, Any?>): Boolean {
        CommonApiCaller.hideMainActivityTabs(viewModel.activity.parent)
        return true
    }
}
