/*
 * Runs the block directly off the main thread; on the main thread it suspends while the shared
 * dispatcher runs it.
 */
package com.bralatec.library.objectpersistence.utils

import kotlinx.coroutines.withContext

/**
 * 判定下是否为主线程
 */
suspend fun <T> runOnDispatcherIfNeeded(block: () -> T): T {
    return if (!isMainThread()) {
        block.invoke()
    } else {
        withContext(DispatcherHolder.getOrCreateDispatcher()) {
            block.invoke()
        }
    }
}
