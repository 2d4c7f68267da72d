/*
 * Use case that ensures extraFloatingBars holds a LinkedHashMap and puts a new GarbageBar under
 * the garbage type key, replacing any earlier one, then returns true. This map is separate from
 * the floatingBars map that ShareBarRegistrar fills.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.extraview.FloatingBar
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class GarbageBarRegistrar : FileListUseCase<FileListViewModel<Any>>() {

    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any?>): Boolean {
        if (viewModel.extraFloatingBars().value == null) {
            viewModel.extraFloatingBars().value = LinkedHashMap()
        }
        val allFiles = viewModel.extraFloatingBars().value as LinkedHashMap<String, FloatingBar<Any>>?
        allFiles?.put(GarbageBarType.GARBAGE_BAR_TYPE, GarbageBar(viewModel))
        return true
    }
}
