/*
 * Pushes the observed set of selected positions into the list adapter and updates the title bar's
 * selected count.
 */
package com.baidu.netdisk.filelist.view

import androidx.lifecycle.Observer
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 文件列表选择数据观察者
 *
 * 功能：selectionData → 更新适配器 + 选择计数
 *
 */
internal class FileListFragmentSelectionObserver<MODEL> internal constructor(
    private val fileListViewModel: FileListViewModel<MODEL>,
    private val fragment: FileListFragment<MODEL, *>
) : Observer<Set<Int>?> {

    /**
     * 选择数据变化回调
     */
    override fun onChanged(value: Set<Int>?) {
        applySelection(value)
    }

    /**
     * 应用选择变化
     */
    fun applySelection(newSelection: Set<Int>?) {
        // 1. 更新适配器选择状态
        newSelection?.let {
            // A null set changes nothing. The count shown comes from getSelectionCount rather than
            // the set size, and the total is the adapter's item count, for example 3 of 20.
            fragment.listAdapter.selectedPositions = newSelection

            // 2. 更新选择计数
            fragment.getActivityTitleBar()?.updateSelectedCount(
                fileListViewModel.getSelectionCount(),
                fragment.listAdapter.getItemCount()
            )
        }
    }
}
