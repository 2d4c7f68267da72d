package com.baidu.netdisk.filelist.domain.action

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class ShowEmptyStateAction : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        // Shows the empty-state view and always returns true.
        viewModel.emptyVisible.value = true
        return true
    }
}
