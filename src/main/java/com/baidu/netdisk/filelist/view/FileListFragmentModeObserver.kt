/*
 * Applies the observed list mode to the adapter, the recycler view's refresh, the title bar and
 * the fast scroller.
 */
package com.baidu.netdisk.filelist.view

import androidx.lifecycle.Observer
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 文件列表模式变化观察者
 *
 * 功能：mode → UI 更新
 *
 */
internal class FileListFragmentModeObserver<MODEL> internal constructor(
    private val fileListViewModel: FileListViewModel<MODEL>,
    private val fragment: FileListFragment<MODEL, *>
) : Observer<Int?> {

    /**
     * 模式变化回调
     */
    override fun onChanged(value: Int?) {
        applyMode(value)
    }

    /**
     * 应用模式变化
     *
     * 0: 正常模式 → 启用下拉刷新 + 显示普通标题
     * 其他: 选择模式 → 禁用下拉刷新 + 显示选择标题
     */
    fun applyMode(mode: Int?) {
        // A null mode is ignored. Otherwise the adapter takes the new selectMode and every row is
        // rebound to match it.
        mode?.let {
            fragment.listAdapter.selectMode = mode
            fragment.listAdapter.notifyDataSetChanged()
            if (mode == 0) {
                fragment.binding.listRecyclerView.setRefreshEnabled(true)
                fragment.getActivityTitleBar()?.exitEditMode()
            } else {
                // Any non-zero mode, such as 1, turns refresh off, puts the title bar into edit
                // mode with its back button shown and hides the fast scroller. Title bar calls are
                // skipped when the title bar is null.
                fragment.binding.listRecyclerView.setRefreshEnabled(false)
                fragment.getActivityTitleBar()?.enterEditMode()
                fragment.getActivityTitleBar()?.setBackButtonVisible(true)
                fragment.fastScroller.hide()
                fragment.fastScroller.hide()
            }
        }
    }
}
