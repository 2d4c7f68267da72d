/*
 * Refreshes list rows when the observed position changes, choosing between a full refresh and a
 * single-item refresh.
 */
package com.baidu.netdisk.filelist.view

import androidx.lifecycle.Observer
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 文件列表位置变化观察者
 *
 * 功能：positionData → 局部刷新
 *
 * 设计原则：单一职责
 * - 只负责 positionData → notifyItemChanged() 的转换
 */
internal class FileListFragmentPositionObserver<MODEL> internal constructor(
    private val fileListViewModel: FileListViewModel<MODEL>,
    private val fragment: FileListFragment<MODEL, *>
) : Observer<Int?> {

    /**
     * 位置数据变化回调
     */
    override fun onChanged(value: Int?) {
        applyPositionChange(value)
    }

    /**
     * 应用位置变化
     */
    fun applyPositionChange(position: Int?) {
        // The position comes from focusedPosition. Null or -1 refreshes every row; 3 with 10 items
        // refreshes only row 3; 12 with 10 items refreshes nothing.
        val pos = fileListViewModel.focusedPosition.getValue()
        // 局部刷新：只刷新特定位置的 item
        if (pos == null || pos == -1) {
            // 全部刷新
            fragment.listAdapter.notifyDataSetChanged()
        } else if (pos < fragment.listAdapter
                .getItemCount()) {
            // 局部刷新
            fragment.listAdapter.notifyItemChanged(pos)
        }
    }
}
