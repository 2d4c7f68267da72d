package com.baidu.netdisk.filelist.usecase

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 列表重置 UseCase：列表初始化时从传入的目录重新开始，清空之前的目录栈和选中项
 */
class ResetListUseCase : FileListUseCase<FileListViewModel<Any>>() {

    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        // Directories entered before the view was created again are not returned to.
        viewModel.navigationStack.clear()
        viewModel.selectionModel.selectedPositions.value = HashSet()
        return true
    }
}
