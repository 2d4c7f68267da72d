/*
 * Fragment base that creates its view model in onAttach. In onCreateView it then inflates the
 * binding, ties it to the view lifecycle and runs the subclass hooks bindData, subscribeUI and
 * initView, in that order.
 */
package com.baidu.netdisk.kernel.architecture.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel

/**
 * @Description: 新的Fragment基类，提供初始化的统一逻辑
 *
 */
abstract class NewBaseFragment<VM : BaseViewModel, B : ViewDataBinding, T : ViewModelProvider.____2> :
    BaseFragment() {

    protected lateinit var viewModel: VM
    protected lateinit var binding: B
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here, before onCreateView, so the view model is ready when bindData reads it;
        // .value resolves the lazy immediately.
        viewModel = createViewModelLazy(
            BaseViewModel::class,
            { viewModelStore },
            { viewModelFactoryProducer() as ViewModelProvider.Factory }).value as VM
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater, container, false)
        // With no attached context the bare root is returned and none of the hooks below run.
        if (context == null) return binding.root
        // The view lifecycle owner scopes LiveData updates to the view, which can be destroyed
        // while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        bindData(binding, viewModel)
        subscribeUI(viewModel, viewLifecycleOwner)
        initView()
        return binding.root
    }

    protected abstract fun viewModelFactoryProducer(): T

    protected abstract fun bindData(binding: B, viewModel: VM)

    protected abstract fun subscribeUI(viewModel: VM, lifecycleOwner: LifecycleOwner)

    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): B

    /**
     * 初始化 View 的时候调用
     */
    protected abstract fun initView()
}
