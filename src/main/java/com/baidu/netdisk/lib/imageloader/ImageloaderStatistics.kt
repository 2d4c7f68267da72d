/*
 * Event recording hook taking an event name, a success flag and extra strings.
 */
package com.baidu.netdisk.lib.imageloader

/**
 * imageloader打点统计
 */
interface ImageloaderStatistics {
    fun recordEvent(eventName: String, success: Boolean, vararg extra: String)
}
