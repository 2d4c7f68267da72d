/*
 * Turns byte counts, seconds and milliseconds into short numbers with units for display.
 */
package com.baidu.netdisk.business.extension

fun formatSize(size: Long, bits: Int = 1): Pair<String, String> = when {
    // Exactly 1024*1024*1024 bytes is not greater than the limit, so it falls through and shows as
    // 1024.0MB.
    size > 1024 * 1024 * 1024 -> String.format("%.${bits}f", size.toFloat() / (1024 * 1024 * 1024)) to "GB"
    size > 1024 * 1024 -> String.format("%.${bits}f", size.toFloat() / (1024 * 1024)) to "MB"
    // This holds from 11 bytes up: 11*100/1024 is 1, so 11 bytes shows as 0.0KB, while 10 bytes
    // gives 0 and shows as 10B.
    size * 100 / 1024 > 0 -> String.format("%.${bits}f", size.toFloat() / 1024) to "KB"
    else -> size.toString() to "B"
}

fun formatSizeText(size: Long, bits: Int = 1): String = formatSize(size, bits).run { first + second }

/**
 * The receiver is in seconds: 86400 gives 1 day, and 90000 gives 1 day plus a remainder, so 2.
 */
fun Long.toDaysRoundedUp(): Long {
    val daysExact = this / (60 * 60 * 24)
    return when {
        daysExact < 0 -> 0
        this % (60 * 60 * 24) == 0L -> daysExact
        // 余数不为零, 说明实际时间多一点点, 用 ceil
        else -> daysExact + 1
    }
}

/**
 * 输出第一个值为数字 String，第二个为单位String(小时or分钟or秒)
 *
 * @param duration 单位为毫秒
 */
fun formatDuration(duration: Long?): Pair<String, String>? {
    val dateNum = duration ?: 0L

    // Over one hour rounds up to whole hours, so 3,600,001 ms gives 2. Over five minutes truncates
    // to minutes. Anything else above zero truncates to seconds, so 999 ms gives 0. Null or
    // non-positive input returns null.
    return when {
        dateNum > 1000 * 60 * 60L -> {
            val value = if (dateNum % (1000 * 60 * 60L) == 0L) {
                dateNum / (1000 * 60 * 60L)
            } else {
                dateNum / (1000 * 60 * 60L) + 1
            }
            "$value" to "小时"
        }
        dateNum > 1000 * 60 * 5 -> {
            "${dateNum / (1000 * 60)}" to "分钟"
        }
        dateNum > 0 -> {
            "${dateNum / 1000}" to "秒"
        }
        else -> {
            null
        }
    }
}
