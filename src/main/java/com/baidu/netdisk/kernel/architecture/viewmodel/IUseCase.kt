package com.baidu.netdisk.kernel.architecture.viewmodel

/**
 * A use case is one boolean check run against a view model, registered under a trigger in
 * UseCaseRouter or nested in a UseCaseGroup.
 */
interface IUseCase<T : BaseViewModel> {

    /**
     * 使用案例执行的实际方法
     *
     * @param viewModel 对应被操作类
     *
     * @param data 操作执行时依赖数据
     *
     * @return 使用案例的执行结果
     */
    fun evaluate(viewModel: T, data: Map<String, Any>?): Boolean
}
