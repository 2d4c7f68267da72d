/*
 * Reapplies the current list's sort setting. For a sortable list it picks the section indexer from
 * the sort type and publishes the same list object to currentListDirectory again.
 */
package com.baidu.netdisk.youth.allfiles.usecases

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.youth.allfiles.filter.FileCategoryLabel

class SortConfigUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {
    override fun execute(
        viewModel: FileListViewModel<CloudFile>,
        params: Map<String, Any>
    ): Boolean {
        // Returns false when no list is shown or its sort config is not sortable. In those cases
        // nothing changes.
        return viewModel.currentListDirectory.value?.let { listDir ->
            if (listDir.sortConfig.isSortable) {
                val sortConfig = listDir.sortConfig
                val sectionProvider =
                    if (sortConfig.getSortType() == 2) {
                        FileCategoryLabel()
                    } else {
                        null
                    }
                listDir.indexer = sectionProvider
                viewModel.currentListDirectory.value = listDir
                true
            } else {
                false
            }
        } ?: false
    }
}
