/*
 * Adds a full-width search bar header to the file list unless the current directory is shared to
 * me. In that case the header tagged file_list_search_bar is removed instead. Both paths return
 * true.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import com.baidu.netdisk.allfiles.listfragment.extraview.header.SearchBarHeader
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.extraview.ListHeaderSlot
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 搜索栏 header
 */
class SearchBarUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        // A null directory falls through to adding the bar, because only an explicit true takes
        // the removal branch.
        if(viewModel.currentListDir.value?.currentDir?.isSharedToMeDirectory() == true) {
            viewModel.headerSlot.removeHeaders("file_list_search_bar")
            return true
        }

        viewModel.headerSlot.addFullWidthHeader(SearchBarHeader(viewModel), ListHeaderSlot.AddConflictStrategy.IGNORE)
        return true
    }

}
