package com.baidu.netdisk.youth.allfiles.usecases

import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * Shows the selection on entering select mode: the title bar's selected and total counts, before
 * any row has changed.
 */
class SelectionStateUseCase : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        // Only a BaseActivity host has the title bar.
        val titleBar = (viewModel.activity as? BaseActivity)?.titleBar ?: return false
        titleBar.updateSelectedCount(viewModel.getSelectionCount(), viewModel.listDataCursor.value?.count ?: 0)
        return true
    }
}
