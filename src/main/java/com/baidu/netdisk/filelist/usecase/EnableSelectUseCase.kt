package com.baidu.netdisk.filelist.usecase

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 进入选择模式 UseCase：选择期间关闭下拉刷新
 */
class EnableSelectUseCase : FileListUseCase<FileListViewModel<Any>>() {

    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        viewModel.refreshEnabled.value = false
        // False when select mode could not be entered.
        return viewModel.isSelectMode()
    }
}
