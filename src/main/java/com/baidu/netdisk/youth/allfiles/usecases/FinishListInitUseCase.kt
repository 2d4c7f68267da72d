package com.baidu.netdisk.youth.allfiles.usecases

import com.baidu.netdisk.NetdiskLog
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * Ends the list init that PrepareListUseCase began: the list shows its rows, its loading or its
 * empty view again.
 */
class FinishListInitUseCase : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        viewModel.isSettingUpDirectory.value = false
        NetdiskLog.log("filelist", viewModel.traceId, "=== Init list finished ===")
        return true
    }
}
