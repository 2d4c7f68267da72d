/*
 * Builds low-priority named threads; each name joins a counter shared by every factory with this
 * factory's own counter, e.g. the second thread overall but the first from this factory gives
 * "-1:0".
 */
package com.bralatec.library.objectpersistence.utils

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class ObjectPersistenceThreadFactory : ThreadFactory {
    private val mCount = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread {
        val name = "ObjectPersistenceAndroidThreadFactory-" +
                threadCounter.getAndIncrement() + ":" + mCount.getAndIncrement()
        val thread = Thread(runnable, name)
        // 3 is below Thread.NORM_PRIORITY, which is 5.
        thread.priority = 3
        return thread
    }

    companion object {
        private val threadCounter = AtomicInteger(0)
    }
}
