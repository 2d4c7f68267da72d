/*
 * Starts transfers through FileNameUtils using BaseApplication's context rather than the view
 * model's activity; it ignores params and always returns true.
 */
package com.baidu.netdisk.filelist.usecase

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils

/**
 * 开始传输
 */
class StartTransferUseCase : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute3(viewModel: FileListViewModel<Any>, params: Map<String, Any?>): Boolean {
        FileNameUtils.startTransfer(BaseApplication.mContext)
        return true
    }
}
