package com.baidu.netdisk.filelist.usecase

import com.baidu.netdisk.filelist.domain.FileListLifecycleUseCase
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 选择模式 UseCase 集合
 */
class SelectModeUseCases : FileListLifecycleUseCase<FileListViewModel<Any>>() {

    val selectUseCase = SelectUseCase()

    /**
     * The bottom bar starts with no functions; they are set once rows are selected.
     */
    inner class SelectUseCase : FileListUseCase<FileListViewModel<Any>>() {
        override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
            viewModel.selectionModel.items.value = emptyList()
            return true
        }
    }
}
