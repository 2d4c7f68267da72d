/*
 * Reports a back click, ClickType.BACK_CLK, through the view model's reportFunctionClick
 * statistics extension and always returns true; the params are not read.
 */
package com.baidu.netdisk.filelist.usecase

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.statistics.ClickType
import com.baidu.netdisk.filelist.statistics.reportFunctionClick
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 上报后退事件 UseCase
 */
class ReportBackClickUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        viewModel.reportFunctionClick(ClickType.BACK_CLK)
        return true
    }
}
