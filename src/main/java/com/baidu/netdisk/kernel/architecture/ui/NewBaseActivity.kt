/*
 * Activity base that, in onCreate, gets the view model from the activity's ViewModelStore through
 * a subclass-supplied factory. It then wires that view model to the binding set up by
 * setContentView and lets subclasses bind data and subscribe observers.
 */
package com.baidu.netdisk.kernel.architecture.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel

/**
 * @Description: 新的Activity基类，提供统一的初始化逻辑
 *
 */
abstract class NewBaseActivity<VM : BaseViewModel, B : ViewDataBinding, T : ViewModelProvider.____2> :
    OldBaseActivity() {
    protected lateinit var viewModel: VM
    protected lateinit var binding: B

    protected abstract fun viewModelFactoryProducer(): T

    protected abstract fun bindData(binding: B, viewModel: VM)

    protected abstract fun subscribeUI(viewModel: VM, lifecycleOwner: LifecycleOwner)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading .value resolves the lazy at once. The factory result is cast to
        // ViewModelProvider.Factory, so a producer that returns anything else throws
        // ClassCastException.
        viewModel =
            ViewModelLazy(
                BaseViewModel::class,
                { viewModelStore },
                { viewModelFactoryProducer() as ViewModelProvider.Factory }).value as VM
        // binding is lateinit and only setContentView assigns it here, so that must already have
        // run.
        binding.lifecycleOwner = lifecycleOwner
        bindData(binding, viewModel)
        subscribeUI(viewModel, lifecycleOwner)
    }

    override fun setContentView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
    }

}
