/*
 * Event names for statistics, plus a holder. getStatistics invokes the lambda given to
 * initStatistics on every call and throws UnsupportedOperationException if none was set.
 */
@file:JvmName("ImageloaderStatisticsHolder")

package com.baidu.netdisk.lib.imageloader

const val THUMBNAIL_LOAD_TIME_EVENT = "cloud_image_thumbnail_load_time"
const val LOAD_IMAGE_EVENT = "loadImage"

private var statisticsProvider: (() -> ImageloaderStatistics)? = null

fun initStatistics(statistics: () -> ImageloaderStatistics) {
    statisticsProvider = statistics
}

fun getStatistics(): ImageloaderStatistics {
    return statisticsProvider?.invoke()
        ?: throw UnsupportedOperationException("call initImageloaderStatistics first!")
}
