package com.baidu.neidisk.model

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * One-shot gate: a single end() releases start(), and later calls return at once.
 */
class PreloadRequest(val uniqueId: String, val url: String, val requestParams: MutableList<String>?) {

    /**
     * Count of one, so the first end() opens the latch for good.
     */
    private val countDownLatch = CountDownLatch(1)

    // Blocks until end() is called or 1500 ms have passed
    fun start() {
        countDownLatch.await(1500L, TimeUnit.MILLISECONDS)
    }

    fun end() {
        countDownLatch.countDown()
    }
}
