package com.baidu.netdisk.filelist.usecase

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 退出选择模式 UseCase：恢复下拉刷新
 */
class ExitSelectModeUseCase : FileListUseCase<FileListViewModel<Any>>() {

    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        viewModel.refreshEnabled.value = true
        return true
    }
}
