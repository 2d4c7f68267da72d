/*
 * Builds view models by delegating to createViewModel; the class the provider asks for is ignored,
 * and the result is cast without a check.
 */
package com.baidu.netdisk.kernel.architecture.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 统一VM的构造方式
 */
abstract class ViewModelFactory<VM : BaseViewModel> : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return createViewModel() as T
    }

    protected abstract fun createViewModel(): VM
}
