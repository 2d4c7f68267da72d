/*
 * Builds the default background pool and hands work to it only from the main thread; elsewhere,
 * runInBackground runs the block inline.
 */
package com.bralatec.library.objectpersistence.utils

import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

private const val threadFactoryName = "ObjectPersistenceAndroidThreadFactory"

internal fun createDefaultExecutor() : Executor = createThreadPool()

private fun createThreadPool() : Executor =
    Runtime.getRuntime().availableProcessors().let {
        // With 8 processors, core is max(2, min(7, 4)) = 4 and max is 17; extra threads start only
        // once the 128-slot queue fills, and beyond that CallerRunsPolicy runs the task on the
        // submitting thread.
        ThreadPoolExecutor(
            Math.max(2, Math.min(it - 1, 4)),
            it * 2 + 1,
            30L,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(128),
            ObjectPersistenceThreadFactory(),
            ThreadPoolExecutor.CallerRunsPolicy()
        )
    }

fun isMainThread(): Boolean {
    return Looper.getMainLooper() == Looper.myLooper()
}


internal fun runInBackground(name: String, block: () -> Unit) {
    if (!isMainThread()) {
        block.invoke()
        return
    }
    ExecutorHolder.getOrCreateExecutor().execute(NamedRunnable(name, block))
}
