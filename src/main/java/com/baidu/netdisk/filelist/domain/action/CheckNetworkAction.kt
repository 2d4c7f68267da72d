package com.baidu.netdisk.filelist.domain.action

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.network.NetworkChecker

/**
 * Reports the result of NetworkChecker.checkNetworkException using the application context; the
 * view model and params are ignored.
 */
class CheckNetworkAction : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        val checker = NetworkChecker(BaseApplication.mContext)
        return checker.checkNetworkAndShowTips()
    }
}
