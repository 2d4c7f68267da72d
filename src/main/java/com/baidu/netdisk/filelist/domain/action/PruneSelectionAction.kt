package com.baidu.netdisk.filelist.domain.action

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class PruneSelectionAction : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        if (!viewModel.isSelectMode()) return true

        val cursor = viewModel.listDataCursor.value
        // A null cursor counts as zero rows, so it also ends select mode.
        val size = cursor?.count ?: 0
        if (size == 0) {
            viewModel.exitSelectMode()
            return true
        }

        if (viewModel.selectionModel.selectedCount.value == 3 &&
            viewModel.selectionModel.selectedPositions.value.isNullOrEmpty()) {
            viewModel.selectAll()
            return true
        }

        // Keep only the selected positions that still exist in the list
        val selected = viewModel.selectionModel.selectedPositions.value
        // For example, with 4 rows the positions {1, 3, 5} become {1, 3}; a null selection stays
        // null.
        viewModel.selectionModel.selectedPositions.value = selected?.filter { it < size }?.toSet()
        return true
    }
}
