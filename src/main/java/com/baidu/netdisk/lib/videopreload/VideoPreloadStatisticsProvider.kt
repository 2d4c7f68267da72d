/*
 * Holds one global statistics factory; getStatistics invokes it on every call and throws until
 * setStatisticsProvider has run, and a later set replaces the earlier factory.
 */
@file:JvmName("VideoPreloadStatisticsProvider")

package com.baidu.netdisk.lib.videopreload

private var statisticsProvider: (() -> VideoPreloadStatistics)? = null

fun setStatisticsProvider(statistics: (() -> VideoPreloadStatistics)) {
  statisticsProvider = statistics
}

fun getStatistics(): VideoPreloadStatistics {
  return statisticsProvider?.invoke() ?: throw UnsupportedOperationException("call initVideoPreloadStatistics first!")
}
