/*
 * Shows or dismisses the fragment's loading dialog as the observed loading flag changes.
 */
package com.baidu.netdisk.filelist.view

import androidx.lifecycle.Observer
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 文件列表加载动画观察者
 */
internal class FileListFragmentLoadingObserver<MODEL> internal constructor(
    private val fileListViewModel: FileListViewModel<MODEL>,
    private val fragment: FileListFragment<MODEL, *>
) : Observer<Boolean?> {

    /**
     * 加载状态变化回调
     */
    override fun onChanged(value: Boolean?) {
        applyLoadingState(value)
    }

    /**
     * 应用加载状态
     */
    fun applyLoadingState(isLoading: Boolean?) {
        fragment.loadingDialogHelper?.apply {
            // Only true shows the dialog, using the view model's loadingTextRes. False and null
            // both dismiss it, and nothing happens when loadingDialogHelper is null.
            if (isLoading == true) {
                showLoading(fileListViewModel.loadingTextRes)
            } else {
                dismissLoading()
            }
        }
    }
}
