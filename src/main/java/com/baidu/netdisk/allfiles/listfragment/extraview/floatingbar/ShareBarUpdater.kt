/*
 * Use case that finds the registered ShareBar in floatingBars and refreshes its tip for the view
 * model's activity. With no map or no share bar it does nothing and still returns true.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.extraview.FloatingBar
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class ShareBarUpdater : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any?>): Boolean {
        val floatingBars = viewModel.floatingBars().value as LinkedHashMap<String, FloatingBar<Any>>?
        val shareBar = floatingBars?.get(ShareBarType.SHARE_BAR_TYPE) as? ShareBar

        shareBar?.updateShareTip(viewModel.activity)
        return true
    }
}
