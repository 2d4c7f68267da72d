/*
 * Default window, interval and count limits that UbcLogManager starts with.
 */
package com.baidu.netdisk.ubc.log

object LogConstants {
    const val DEFAULT_WINDOW_MS: Long = 1000L
    const val DEFAULT_INTERVAL_MS: Long = 1000L
    const val DEFAULT_MAX_COUNT: Int = 2000
}
