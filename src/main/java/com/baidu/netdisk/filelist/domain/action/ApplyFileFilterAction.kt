/*
 * Stores a FileFilter2 from params as the current list state's cursor, returning false when the
 * filter or the state is missing.
 */
package com.baidu.netdisk.filelist.domain.action

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.base.FileFilter2
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class ApplyFileFilterAction : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        val fileFilter = params["file_filter"] as? FileFilter2 ?: return false
        val state = viewModel.listState.value ?: return false
        state.cursor = fileFilter
        // The state was changed in place, so writing it back to listState is the step that
        // publishes the new cursor.
        viewModel.listState.value = state
        return true
    }
}
