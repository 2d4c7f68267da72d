/*
 * Supplies VideoPreviewViewModel instances built with the given lifecycle owner and router.
 */
package com.baidu.netdisk.video.ui.preview.video.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.kernel.architecture.viewmodel.UseCaseRouter

class VideoPreviewViewModelFactory(private val lifecycleOwner: LifecycleOwner, private val useCaseRouter: UseCaseRouter<VideoPreviewViewModel>) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored, and every request returns a new VideoPreviewViewModel cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VideoPreviewViewModel(lifecycleOwner, useCaseRouter) as T
    }
}
