/*
 * Stores the config supplier. getConfig invokes it on each call and throws
 * UnsupportedOperationException while initConfig has not run yet.
 */
@file:JvmName("ImageloaderConfigHolder")

package com.baidu.netdisk.lib.imageloader

private var configProvider: (() -> ImageloaderConfig)? = null

fun initConfig(config: () -> ImageloaderConfig) {
    configProvider = config
}

fun getConfig(): ImageloaderConfig {
    return configProvider?.invoke()
        ?: throw UnsupportedOperationException("call initImagerloaderConfig first!")
}
