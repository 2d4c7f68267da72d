/*
 * Adds the safe box search bar to the list as a full-width header. It always returns true.
 */
package com.baidu.netdisk.safebox.filelist.usecase

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.extraview.ListHeaderSlot
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.safebox.filelist.SafeBoxSearchBarHeader

/**
 * 搜索框和导航条
 */
class SafeBoxHeaderUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    override fun execute(
        viewModel: FileListViewModel<CloudFile>,
        params: Map<String, Any>
    ): Boolean {
        // Conflicts with existing headers are resolved by ListHeaderSlot according to the IGNORE
        // strategy.
        viewModel.headerSlot.addFullWidthHeader(
            SafeBoxSearchBarHeader(viewModel),
            ListHeaderSlot.AddConflictStrategy.IGNORE
        )
        return true
    }
}
