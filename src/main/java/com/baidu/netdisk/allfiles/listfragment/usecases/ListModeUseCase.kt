/*
 * Sets the section provider of the current list directory from its sort config, then writes the
 * directory back to currentListDir. It returns whether the directory was sortable.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import com.baidu.netdisk.allfiles.listfragment.section.ListSortHelper
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 全部文件列表模式
 */
class ListModeUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        // Stays false when the directory is null or not sortable, and in that case nothing is
        // written back.
        var isSupport = false
        viewModel.currentListDir.value?.let { currentListDir ->
            if (currentListDir.sortConfig.isSortable) {
                val type = currentListDir.sortConfig.sortType
                // Sort type 2 gets ListSortHelper sections, and every other type clears the
                // provider to null.
                if (type == 2) {
                    currentListDir.sectionProvider = ListSortHelper()
                } else {
                    currentListDir.sectionProvider = null
                }
                viewModel.currentListDir.value = currentListDir
                isSupport = true
            }
        }
        return isSupport
    }
}
