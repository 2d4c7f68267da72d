/*
 * Asks the main activity to show its tabs, passing the parent of the view model's activity, and
 * always reports success.
 */
package com.baidu.netdisk.filelist.usecase

import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 显示Main界面Tab
 */
class MainTabsUsecase : FileListUseCase<FileListViewModel<Any>>() {

    override fun execute(
        viewModel: FileListViewModel<Any>,
        params: Map<String, Any>
    ): Boolean {
        // Activity.getParent is null unless this activity is embedded in another one.
        CommonApiCaller.showMainActivityTabs(viewModel.activity.parent)
        return true
    }

}
