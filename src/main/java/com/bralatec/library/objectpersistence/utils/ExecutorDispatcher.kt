/*
 * Hands each coroutine block to the shared executor, wrapped in a NamedRunnable whose name embeds
 * the block's toString text.
 */
package com.bralatec.library.objectpersistence.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Dispatches coroutine blocks to the shared executor
 */
internal class ExecutorDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        ExecutorHolder.getOrCreateExecutor().execute(NamedRunnable("objectpersistence-dispatch-$block") {
            block.run()
        })
    }
}
