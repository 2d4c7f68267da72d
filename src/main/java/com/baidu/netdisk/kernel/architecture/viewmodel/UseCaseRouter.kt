/*
 * Routes use cases by an integer trigger. getCaseList lazily makes a list for each trigger, which
 * callers fill with addCase and close with done to chain back to the router. dispatch evaluates
 * that trigger's cases in insertion order. of takes instances from a shared registry, so one class
 * yields the same object in every list.
 */
package com.baidu.netdisk.kernel.architecture.viewmodel

/**
 * 类描述: 使用案例路由类, 按触发位置注册和分发使用案例
 */
class UseCaseRouter<R : BaseViewModel> {

    private val caseLists: HashMap<Int, CaseList> = HashMap()

    private val registry = UseCaseRegistry<R>()

    fun getCaseList(caseTrigger: Int): CaseList {
        var caseList = caseLists[caseTrigger]
        if (caseList != null) {
            return caseList
        }
        caseList = CaseList(this)
        caseLists[caseTrigger] = caseList
        return caseList
    }

    fun dispatch(
        caseTrigger: @CaseTrigger Int, viewModel: R, data: Map<String, Any>? = null
    ): List<Boolean> {
        var caseList = caseLists[caseTrigger]
        // A trigger that was never registered gives an empty list; every case runs, with no
        // short-circuit on a true or false result.
        return caseList?.map { it.evaluate(viewModel, data) } ?: emptyList()
    }

    inner class CaseList(val router: UseCaseRouter<R>) : ArrayList<IUseCase<R>>() {
        fun addCase(case: IUseCase<R>): CaseList {
            add(case)
            return this
        }

        fun done(): UseCaseRouter<R> {
            return router
        }
    }

    fun <T : IUseCase<R>> of(caseClass: Class<T>): T {
        return registry.getOrCreate<T>(caseClass)
    }
}
