/*
 * Sets both selection totals to zero, which gives AddSelectionSize and SubtractSelectionSize a
 * non-null value to build on; it always returns true.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.sizetip

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class ResetSelectionCounts : FileListUseCase<FileListViewModel<CloudFile>>() {
    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        viewModel.selection.folderCount.value = 0
        viewModel.selection.totalSize.value = 0L
        return true
    }
}
