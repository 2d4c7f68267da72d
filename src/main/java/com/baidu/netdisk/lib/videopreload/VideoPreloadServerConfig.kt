/*
 * Supplies the preload server address, which may be null, and the cache storage settings.
 */
package com.baidu.netdisk.lib.videopreload

import com.baidu.netdisk.base.storage.config.VideoCacheConfig

interface VideoPreloadServerConfig {

    fun getServerUrl(): String?

    fun getStorageConfig(): VideoCacheConfig
}
