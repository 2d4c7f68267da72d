package com.baidu.netdisk.filelist.domain.action

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class HideLoadingAction : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        // Clears the loading indicator and always returns true.
        viewModel.selectionModel.loading.value = false
        return true
    }
}
