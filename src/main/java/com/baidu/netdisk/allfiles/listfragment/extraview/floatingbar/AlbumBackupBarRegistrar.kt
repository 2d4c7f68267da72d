/*
 * Registers one AlbumBackupBar with the file list view model, putting it into floatingBars under
 * its type key and creating an ordered map first if none exists.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class AlbumBackupBarRegistrar : FileListUseCase<FileListViewModel<Any>>() {
    override fun registerExtraView(
        viewModel: FileListViewModel<Any>,
        params: Map<String, Any?>
    ): Boolean {
        if (viewModel.floatingBars.value == null) {
            viewModel.floatingBars.value = linkedMapOf()
        }
        //我的网盘底部引导条
        val albumBackupBar = AlbumBackupBar(viewModel)
        // A second registration replaces the earlier bar, because the type key is the same.
        viewModel.floatingBars.value?.put(
            albumBackupBar.getType(), albumBackupBar
        )
        return true

    }
}
