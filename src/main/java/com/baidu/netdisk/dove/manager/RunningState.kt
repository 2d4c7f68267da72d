package com.baidu.netdisk.dove.manager

import com.baidu.netdisk.dove.log.DoveLogger
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * A lock-guarded pause flag. awaitResume blocks its caller while paused. resume clears the flag
 * and wakes every waiter, while pause only sets the flag and wakes no one.
 */
class RunningState {

    private val lock: Lock = ReentrantLock()
    private val resumeCondition: Condition = lock.newCondition()

    private var paused = false

    fun awaitResume() {
        lock.withLock {
            // The loop re-checks the flag after each wakeup, so a spurious wakeup or a pause that
            // comes again before the waiter runs keeps it waiting.
            while (paused) {
                DoveLogger().d("RunningState::waitForRun")
                // Releases the lock while waiting and can throw InterruptedException to the
                // caller.
                resumeCondition.await()
            }
        }
    }

    fun isRunning(): Boolean {
        lock.withLock {
            return !paused
        }
    }

    fun pause() {
        DoveLogger().d("RunningState::pause")
        lock.withLock {
            paused = true
        }
    }

    fun resume() {
        DoveLogger().d("RunningState::resume")
        lock.withLock {
            paused = false
            resumeCondition.signalAll()
        }
    }


}
