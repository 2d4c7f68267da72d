/*
 * Builds RecommendStoryGuideViewModel with its no-argument constructor and leaves any other
 * requested class to the default factory.
 */
package com.baidu.netdisk.story.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RecommendStoryViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(RecommendStoryGuideViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return RecommendStoryGuideViewModel() as T
        }
        return super.create(modelClass)
    }
}
