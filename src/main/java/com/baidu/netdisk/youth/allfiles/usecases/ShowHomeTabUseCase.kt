/*
 * Asks HomeContext to show the home tab for the view model's activity and always reports success.
 */
package com.baidu.netdisk.youth.allfiles.usecases

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home.HomeContext

class ShowHomeTabUseCase : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        HomeContext.pageHomeShowtab(viewModel.activity)
        return true
    }
}
