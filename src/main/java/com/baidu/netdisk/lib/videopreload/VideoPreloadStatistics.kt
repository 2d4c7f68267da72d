/*
 * Reports one named statistics event with a single string value.
 */
package com.baidu.netdisk.lib.videopreload

interface VideoPreloadStatistics {

    fun logEvent(eventName: String, value: String)
}
