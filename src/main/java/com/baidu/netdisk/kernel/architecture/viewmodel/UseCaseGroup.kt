package com.baidu.netdisk.kernel.architecture.viewmodel

/**
 * use case 是否逻辑分组的连接模式
 * ANY 所有 use case 执行结果通过 any 函数判断
 * ALL 所有 use case 执行结果通过 all 函数判断
 *
 */
class UseCaseGroup<T : BaseViewModel>(private val breakType : Int = MODE_ALL) : IUseCase<T> {

    private val useCases = ArrayList<IUseCase<T>>()

    /**
     * Cases run in the order added; duplicates are kept and evaluated twice.
     */
    fun addUseCases(vararg useCase: IUseCase<T>):UseCaseGroup<T>{
        useCases.addAll(useCase)
        return this
    }

    /**
     * ALL stops at the first false, ANY at the first true; NONE runs every case and ignores
     * results. An empty group returns true for ALL and NONE, false for ANY.
     */
    override fun evaluate(viewModel: T, data: Map<String, Any>?): Boolean {
        for (useCase in useCases) {
            val v = useCase.evaluate(viewModel, data)
            if (breakType == MODE_ALL && !v ) return false
            if (breakType == MODE_ANY && v) return true
        }
        // Reached only when no early return fired: ALL saw no false, ANY saw no true. Any other
        // mode value also returns false here.
        return breakType== MODE_NONE || breakType == MODE_ALL
    }


}
