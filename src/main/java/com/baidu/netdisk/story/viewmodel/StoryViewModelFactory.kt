/*
 * Builds a StoryViewModel when it can be assigned to the requested class, and hands every other
 * class to the default no-argument factory. A null result from the check is what selects the
 * fallback.
 */
package com.baidu.netdisk.story.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StoryViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var viewModel: ViewModel? = null
        if (modelClass.isAssignableFrom(StoryViewModel::class.java)) {
            viewModel = StoryViewModel()
        }
        // The unchecked cast holds because StoryViewModel was just shown assignable to modelClass.
        return if (viewModel == null) super.create(modelClass) else viewModel as T
    }
}
