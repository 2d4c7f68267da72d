/*
 * Asks HomeContext.pageHomeHidetab to act on the view model's activity and always reports the call
 * as handled.
 */
package com.baidu.netdisk.youth.allfiles.usecases

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home.HomeContext

class OpenHomeTabUseCase : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(
        viewModel: FileListViewModel<Any>,
        params: Map<String, Any>
    ): Boolean {
        HomeContext.pageHomeHidetab(viewModel.activity)
        return true
    }
}
