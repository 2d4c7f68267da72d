/*
 * Function object that, when invoked, returns the given activity's default
 * ViewModelProvider.Factory, for use as a factory producer.
 */
package com.baidu.netdisk.kernel.architecture.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * @Description: ViewModel工厂生产类
 */
class NewBaseActivityOnCreateInlinedViewModelsClosure(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
