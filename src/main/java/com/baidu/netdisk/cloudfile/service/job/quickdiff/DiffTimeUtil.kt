/*
 * Turns a millisecond count into a single-unit Chinese duration text, truncated to the largest
 * unit it exceeds, and exposes that and a cached app start time as Java-static calls.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

import com.baidu.netdisk.kernel.architecture.AppInfo

var cachedValue: Long = -1L

private const val MILLIS_PER_SECOND = 1000L
private const val MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND
private const val MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE
private const val MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR
private const val MILLIS_PER_MONTH = 31 * MILLIS_PER_DAY

/** 将毫秒数格式化为带单位的时长文本 */
fun Long.formatDuration(): String {
    // Checks are strict and division truncates: 90000 gives "1分", exactly 1000 gives "1000毫秒", and
    // zero or negatives fall through to milliseconds.
    return when {
        this > MILLIS_PER_MONTH -> "${this / MILLIS_PER_MONTH}月"
        this > MILLIS_PER_DAY -> "${this / MILLIS_PER_DAY}天"
        this > MILLIS_PER_HOUR -> "${this / MILLIS_PER_HOUR}小时"
        this > MILLIS_PER_MINUTE -> "${this / MILLIS_PER_MINUTE}分"
        this > MILLIS_PER_SECOND -> "${this / MILLIS_PER_SECOND}秒"
        else -> "${this}毫秒"
    }
}

object DiffTimeUtil {
    @JvmStatic
    fun formatDuration(millis: Long) = millis.formatDuration()

    @JvmStatic
    fun formatTime(millis: Long) = millis.formatDuration()

    /**
     * When this run of the app started (AppInfo's start time), kept in cachedValue once known.
     */
    @JvmStatic
    fun getFirstLaunchTime(): Long {
        // Returns -1 until AppInfo reports a positive start; once a value is cached, later AppInfo
        // values are ignored.
        if (cachedValue < 0 && AppInfo.startTimeMillis > 0) {
            cachedValue = AppInfo.startTimeMillis
        }
        return cachedValue
    }
}
