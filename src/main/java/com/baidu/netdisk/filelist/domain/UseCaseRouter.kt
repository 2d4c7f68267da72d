/*
 * Groups use cases under string triggers and runs them. A CaseList is built fluently with
 * getCaseList, addCase and done, and a CaseRunner collects params and executes each case. Case
 * instances come from UseCaseCache through getCase. releaseAll resets every case in every list.
 */
package com.baidu.netdisk.filelist.domain

import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.w
import java.util.concurrent.ConcurrentHashMap

@Tag("UseCaseRouter")
class UseCaseRouter {

    private val caseLists: ConcurrentHashMap<String, CaseList> = ConcurrentHashMap()
    private val factory: UseCaseCache = UseCaseCache()

    /**
     * Asking for an unknown trigger creates and registers an empty list.
     */
    fun getCaseList(trigger: String): CaseList {
        var list = caseLists[trigger]
        if (list != null) {
            return list
        }
        list = CaseList(this)
        caseLists[trigger] = list
        return list
    }

    /**
     * Appends the trigger's cases to linkTo without registering linkTo under that trigger. An
     * unknown trigger leaves linkTo unchanged.
     */
    fun linkCases(linkTo: CaseList, trigger: String): CaseList {
        val list = caseLists[trigger]
        list?.map { linkTo.add(it) }
        return linkTo
    }

    /**
     * An unknown trigger only logs a warning. The runner then holds a null list, and its run
     * returns an empty list.
     */
    fun createRunner(trigger: String): CaseRunner {
        val list = caseLists[trigger].also {
            if (it == null) {
                "Case trigger [${trigger}] not found".w()
            }
        }
        return CaseRunner(list)
    }

    fun <T : FileListUseCase<*>> getCase(caseClass: Class<out T>): T {
        return factory.getUseCase(caseClass)
    }

    /** The configurators' names for [getCaseList] and [getCase]. */
    fun trigger(trigger: String) = getCaseList(trigger)

    fun <T : FileListUseCase<*>> useCase(caseClass: Class<out T>): T = getCase(caseClass)

    /**
     * The lists themselves are kept. A case added under two triggers is reset once per list.
     */
    fun releaseAll() {
        caseLists.flatMap { it.value }
            .forEach { it.reset() }
    }

    inner class CaseList(router: UseCaseRouter) : ArrayList<FileListUseCase<*>>() {
        private val router: UseCaseRouter = router

        /**
         * Duplicates are allowed, and a case added twice runs twice.
         */
        fun addCase(case: FileListUseCase<*>): CaseList {
            add(case)
            return this
        }

        override fun removeAt(index: Int): FileListUseCase<*> {
            return super.removeAt(index)
        }

        fun done(): UseCaseRouter {
            return router
        }
    }


    inner class CaseRunner(caseList: CaseList?) {
        private val caseList: CaseList? = caseList

        private val params: HashMap<String, Any> = HashMap<String, Any>()

        /**
         * Null values are dropped rather than stored.
         */
        @Synchronized
        fun with(key: String, value: Any?): CaseRunner {
            if (value != null) {
                params[key] = value
            }
            return this
        }

        @Synchronized
        fun withParams(params: Map<String, Any>?): CaseRunner {
            if (params != null && !params.isEmpty()) {
                this.params.putAll(params)
            }
            return this
        }

        /**
         * Runs the cases in list order against one shared params map and returns one result per
         * case. params are never cleared, so they carry over into later runs of this runner.
         */
        @Synchronized
        fun <VM> run(viewModel: VM): List<Boolean> {
            return caseList?.map { useCase ->
                useCase.executeSafely(viewModel as Any, params)
            } ?: emptyList()
        }

    }

}
