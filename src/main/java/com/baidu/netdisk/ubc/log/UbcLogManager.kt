/*
 * Rate-limits log writing: allow() counts calls from a window start and, once maxCount calls are
 * reached, refuses them until enough time has passed, then restarts the count. The limits are
 * shared process-wide state, changed by configure or setLimits and read on each allow() call.
 */
package com.baidu.netdisk.ubc.log

object UbcLogManager {
    private var callCount: Int = 0
    private var startTime: Long = -1
    private var lastCallTime: Long = -1
    private var throttleStartTime: Long = -1
    private var windowMs: Long = LogConstants.DEFAULT_WINDOW_MS
    private var maxCount: Int = LogConstants.DEFAULT_MAX_COUNT
    private var timeInterval: Long = LogConstants.DEFAULT_INTERVAL_MS

    fun configure(windowMs: Long=LogConstants.DEFAULT_WINDOW_MS, maxCount: Int=LogConstants.DEFAULT_MAX_COUNT, timeInterval: Long=LogConstants.DEFAULT_INTERVAL_MS) {
        this.windowMs = windowMs
        this.maxCount = maxCount
        this.timeInterval = timeInterval
    }

    // The name Java callers reach the manager and its limits by.
    @JvmField
    val instance = this

    fun setLimits(windowMs: Long, maxCount: Int, timeInterval: Long) = configure(windowMs, maxCount, timeInterval)

    /**
     * Every call increments callCount, whether it is refused or not. With the defaults (1000 ms,
     * 2000), calls 1 to 1999 pass. The 2000th and later calls are refused until a call comes more
     * than 1000 ms after startTime, which resets the state and passes.
     */
    @Synchronized
    fun allow(): Boolean {
        if (startTime < 0) {
            startTime = System.currentTimeMillis()
        }

        val currentTimeMillis = System.currentTimeMillis()
        lastCallTime = currentTimeMillis
        callCount++

        if (currentTimeMillis - startTime > windowMs) {
            reset()
            startTime = System.currentTimeMillis()

            return true;
        }

        if (callCount < maxCount) {
            return true
        }

        if (throttleStartTime < 0) {
            throttleStartTime = currentTimeMillis
        }

        if (lastCallTime - throttleStartTime >= timeInterval && lastCallTime - startTime >= windowMs) {
            reset()
            startTime = System.currentTimeMillis()

            return true
        }

        return false
    }

    private fun reset() {
        startTime = -1
        lastCallTime = -1
        callCount = 0
        throttleStartTime = -1
    }
}
