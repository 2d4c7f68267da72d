/*
 * Builds VideoMarkViewModel through ViewModelProvider and hands it the given lifecycle owner and
 * router.
 */
package com.baidu.netdisk.video.ui.preview.video.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.kernel.architecture.viewmodel.UseCaseRouter

class VideoMarkViewModelFactory(
    private val lifecycleOwner: LifecycleOwner, private val useCaseRouter: UseCaseRouter<VideoMarkViewModel>
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored and the cast is unchecked, so only requests for VideoMarkViewModel get
     * the right type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return  (VideoMarkViewModel(lifecycleOwner, useCaseRouter) ) as T
    }
}
