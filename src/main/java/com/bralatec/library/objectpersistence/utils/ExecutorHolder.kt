/*
 * Holds one process-wide Executor, built lazily from createDefaultExecutor or set through
 * replaceExecutor; the replaced executor is shut down only when it differs from the new one and is
 * a ThreadPoolExecutor.
 */
package com.bralatec.library.objectpersistence.utils

import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

class ExecutorHolder {

    companion object ExecutorHolderCompanion {
        @Volatile
        private var executor: Executor? = null

        fun getOrCreateExecutor(): Executor {
            return executor ?: synchronized(ExecutorHolder::class) {
                executor ?: createDefaultExecutor().also { executor = it }
            }
        }

        fun replaceExecutor(executor: Executor) {
            if (executor != this.executor) {
                (this.executor as? ThreadPoolExecutor)?.shutdown()
            }
            this.executor = executor
        }
    }

}
