/*
 * Exposes one query that callers use to ask whether preloading is on.
 */
package com.baidu.netdisk.lib.videopreload

interface VideoPreloadBusiness {
    fun isPreloadEnabled(): Boolean
}
