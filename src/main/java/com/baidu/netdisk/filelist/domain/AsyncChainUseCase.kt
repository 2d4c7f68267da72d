/*
 * Runs asynchronous use cases one at a time, each starting only after the previous one calls back,
 * and uses every callback result with breakType to decide whether to go on. execute snapshots the
 * list into a UseCaseCursor and starts the first use case with a ChainCallback, which then drives
 * the rest. Later use cases, and the then and else use cases, run on the main thread.
 */
package com.baidu.netdisk.filelist.domain

import android.os.Handler
import android.os.Looper

/**
 * 异步UseCase中的链式调用
 *
 * [breakType] 由使用方自行选择什么时候停止调用：BREAK_ON_ANY表示UseCase回调false时继续，回调true即终止；
 * BREAK_ON_ALL表示UseCase回调true时继续，回调false即终止。
 * 如果不想中断，将[breakType]置为NO_BREAK即可。
 * [thenUseCase] 所有UseCase执行完且未被终止时执行
 * [elseUseCase] 链式调用结束时执行（在[thenUseCase]之后）
 *
 * - 注意：后续的UseCase及回调均在主线程执行
 */
class AsyncChainUseCase(private val breakType: Int = BREAK_ON_ALL) : FileListUseCase<Any>() {

    private val useCases = arrayListOf<AsyncUseCase<Any>>()
    private var thenUseCase: FileListUseCase<Any>? = null
    private var elseUseCase: FileListUseCase<Any>? = null

    fun withUseCases(
        vararg useCases: AsyncUseCase<*>,
        thenUseCase: FileListUseCase<*>? = null,
        elseUseCase: FileListUseCase<*>? = null
    ): AsyncChainUseCase {
        // Use cases are appended, so repeated calls add to the list, while the then and else use
        // cases are replaced on each call and become null when omitted.
        useCases.forEach { this.useCases.add(it as AsyncUseCase<Any>) }
        this.thenUseCase = thenUseCase as? FileListUseCase<Any>
        this.elseUseCase = elseUseCase as? FileListUseCase<Any>
        return this
    }

    /** The configurators' name for [withUseCases]: [finishUseCase] runs when the chain ends. */
    fun parallel(vararg useCases: AsyncUseCase<*>, finishUseCase: FileListUseCase<*>? = null) =
        withUseCases(*useCases, elseUseCase = finishUseCase)

    override fun execute(viewModel: Any, params: Map<String, Any>): Boolean {
        val cursor = UseCaseCursor(useCases.toList())
        // With no use cases this returns false, and neither the then nor the else use case runs.
        return cursor.first()?.executeAsync(viewModel, params, ChainCallback(cursor)) ?: false
    }

    override fun reset() {
        super.reset()
        useCases.map { it.reset() }
        thenUseCase?.reset()
        elseUseCase?.reset()
    }


    private fun runOnMainThread(function: () -> Any?) {
        val mainLooper = Looper.getMainLooper()
        if (mainLooper.thread == Thread.currentThread()) {
            function.invoke()
        } else {
            // Off the main thread the call is posted to the main Looper, so it runs later rather
            // than before this method returns.
            Handler(Looper.getMainLooper()).post(FunctionRunnable(function))
        }
    }

    private class FunctionRunnable(private val function: () -> Any?) : Runnable {
        override fun run() {
            function.invoke()
        }
    }

    private class UseCaseCursor<VM>(private val list: List<AsyncUseCase<VM>>) {
        var currentIndex = 0

        fun first(): AsyncUseCase<VM>? {
            currentIndex = 0
            return if (list.isEmpty()) null else list.first()
        }

        /**
         * Pre-increments the index: with two use cases, index 0 gives the second and moves to 1,
         * then hasNext sees 2 > 2 as false and returns null.
         */
        fun next(): AsyncUseCase<VM>? = if (hasNext()) {
            list[++currentIndex]
        } else {
            null
        }

        private fun hasNext() = list.size > currentIndex + 1
    }

    private inner class ChainCallback(private val cursor: UseCaseCursor<Any>) : Function3<Boolean, Any, Map<String, Any>, Unit> {

        override fun invoke(success: Boolean, vm: Any, p: Map<String, Any>) {
            // Example with BREAK_ON_ALL: if the second of three use cases calls back false,
            // shouldContinue is false, so the third and the then use case are skipped and only the
            // else use case runs.
            val shouldContinue = breakType == NO_BREAK ||
                    (breakType == BREAK_ON_ANY && !success) || (breakType == BREAK_ON_ALL && success)
            val listNext = cursor.next()
            val chainLast = thenUseCase
            when {
                !shouldContinue || listNext == null -> {
                    // ignore, unless execute [thenUseCase] or [elseUseCase]
                    when {
                        shouldContinue && chainLast != null -> {
                            runOnMainThread {
                                chainLast.execute(vm, p)
                                elseUseCase?.execute(vm, p)
                            }
                        }
                        else -> runOnMainThread { elseUseCase?.execute(vm, p) }
                    }
                }
                else -> runOnMainThread { listNext.executeAsync(vm, p, this) }
            }
        }
    }

}
