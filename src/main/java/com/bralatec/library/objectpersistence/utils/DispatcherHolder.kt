/*
 * Holds one process-wide coroutine dispatcher, created lazily on first request or swapped in
 * through replaceDispatcher, which first calls cancel on a differing previous one.
 */
package com.bralatec.library.objectpersistence.utils

import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineDispatcher

class DispatcherHolder {

    companion object DispatcherHolderCompanion {

        @Volatile
        private var dispatcher: CoroutineDispatcher? = null


        fun getOrCreateDispatcher(): CoroutineDispatcher {
            // The second null check inside the class lock keeps two simultaneous first callers
            // from each building an ExecutorDispatcher.
            return dispatcher ?: synchronized(DispatcherHolder::class) {
                dispatcher ?: ExecutorDispatcher().also { dispatcher = it }
            }
        }

        fun replaceDispatcher(dispatcher: CoroutineDispatcher) {
            if (dispatcher != this.dispatcher) {
                val oldLocal = this.dispatcher
                oldLocal?.cancel(CancellationException("change dispatcher $dispatcher"))
            }
            this.dispatcher = dispatcher
        }
    }
}
