package com.baidu.netdisk.filelist.domain.action

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * Run when the list's view is created: it starts with neither the loading, the empty nor the
 * error state shown, until the list's own cases show one.
 */
class PrepareViewAction : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        viewModel.loadingVisible.value = false
        viewModel.emptyVisible.value = false
        viewModel.errorVisible.value = false
        return true
    }
}
