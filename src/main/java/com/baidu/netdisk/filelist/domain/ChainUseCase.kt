/*
 * Runs synchronous use cases in order on the calling thread and folds their results by breakType,
 * stopping at the first result that ends the chain so that later use cases never run.
 */
package com.baidu.netdisk.filelist.domain

/**
 * 组合同步UseCase
 *
 * [breakType] 由使用方自行选择什么时候停止调用：BREAK_ON_ANY表示任意一个UseCase返回true即终止并返回true；
 * BREAK_ON_ALL表示任意一个UseCase返回false即终止并返回false。
 * 如果不想中断，将[breakType]置为NO_BREAK即可，此时执行全部UseCase并返回true。
 */
class ChainUseCase(private val breakType: Int = BREAK_ON_ALL) : FileListUseCase<Any>() {

    private val useCases = arrayListOf<FileListUseCase<Any>>()

    fun addUseCases(vararg useCase: FileListUseCase<*>): ChainUseCase {
        useCase.forEach { this.useCases.add(it as FileListUseCase<Any>) }
        return this
    }

    /** The configurators' name for [addUseCases]. */
    fun <M> chain(vararg useCase: FileListUseCase<*>) = addUseCases(*useCase)

    override fun execute(viewModel: Any, params: Map<String, Any>): Boolean {
        when (breakType) {
            BREAK_ON_ANY -> {
                // With results false, true, false, the second true stops the search and returns
                // true; an empty list returns false here but true under BREAK_ON_ALL.
                return useCases.firstOrNull { it.execute(viewModel, params) } != null
            }
            BREAK_ON_ALL -> {
                return useCases.firstOrNull { !it.execute(viewModel, params) } == null
            }
            else -> {
                useCases.map { it.execute(viewModel, params) }
                return true
            }
        }
    }

    override fun reset() {
        super.reset()
        useCases.map { it.reset() }
    }

}
