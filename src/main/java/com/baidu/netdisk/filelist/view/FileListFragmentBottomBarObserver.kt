/*
 * Relays each Boolean emitted to it to the fragment's bottom selection view, showing the bar on
 * true and hiding it on false.
 */
package com.baidu.netdisk.filelist.view

import androidx.lifecycle.Observer
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 文件列表底部操作栏观察者
 */
internal class FileListFragmentBottomBarObserver<MODEL> internal constructor(
    private val fileListViewModel: FileListViewModel<MODEL>,
    private val fragment: FileListFragment<MODEL, *>
) : Observer<Boolean> {

    /**
     * 显示状态变化回调
     */
    override fun onChanged(value: Boolean) {
        applyBottomBarVisibility(value)
    }

    /**
     * 应用显示/隐藏
     */
    fun applyBottomBarVisibility(isShow: Boolean) {
        // applyBottomBarVisibility is public, so the bar can be set directly without waiting for a
        // new emission.
        if (isShow) {
            fragment.bottomSelectionView.show()
        } else {
            fragment.bottomSelectionView.hide()
        }
    }
}
