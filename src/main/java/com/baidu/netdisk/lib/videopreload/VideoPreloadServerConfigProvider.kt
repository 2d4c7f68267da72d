/*
 * Holds one global server config factory; each getServerConfig call invokes it again and throws
 * UnsupportedOperationException until setServerConfigProvider has run.
 */
@file:JvmName("VideoPreloadServerConfigProvider")

package com.baidu.netdisk.lib.videopreload

private var serverConfigProvider: (() -> VideoPreloadServerConfig)? = null

fun setServerConfigProvider(business: (() -> VideoPreloadServerConfig)) {
  serverConfigProvider = business
}

fun getServerConfig(): VideoPreloadServerConfig {
  return serverConfigProvider?.invoke() ?: throw UnsupportedOperationException("call initVideoPreloadServerConfig first!")
}
