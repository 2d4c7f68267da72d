/*
 * Recomputes the fragment's empty view each time the observed Boolean LiveData emits, passing the
 * list adapter's current item count and the view model to setEmptyViewState.
 */
package com.baidu.netdisk.filelist.view

import androidx.lifecycle.Observer
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 文件列表空视图状态观察者
 *
 * 功能：listAdapter.itemCount → 空视图状态切换
 *
 * 设计原则：单一职责
 * - 只负责 listAdapter.itemCount → setEmptyViewState() 的转换
 */
internal class FileListFragmentEmptyStateObserver<MODEL> internal constructor(
    private val fileListViewModel: FileListViewModel<MODEL>,
    private val fragment: FileListFragment<MODEL, *>
) : Observer<Boolean?> {

    /**
     * 状态变化回调
     */
    override fun onChanged(value: Boolean?) {
        applyEmptyState(value)
    }

    /**
     * 应用空视图状态
     */
    fun applyEmptyState(value: Boolean?) {
        // The count is read when this call runs, so the empty view reflects the adapter's contents
        // at that moment.
        fragment.setEmptyViewState(
            fragment.listAdapter.getItemCount(),
            fileListViewModel
        )
    }
}
