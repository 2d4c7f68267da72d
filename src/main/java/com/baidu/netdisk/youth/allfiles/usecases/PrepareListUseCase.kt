package com.baidu.netdisk.youth.allfiles.usecases

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * Marks the list as setting up its directory, so rows left from before show as loading until
 * FinishListInitUseCase ends the init.
 */
class PrepareListUseCase : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        // Without a directory state the init has nothing to set up.
        viewModel.listState.value ?: return false
        viewModel.isSettingUpDirectory.value = true
        return true
    }
}
