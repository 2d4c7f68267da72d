/*
 * Holds one global URL builder factory; getUrl invokes it on every call and throws until
 * setUrlProvider has run.
 */
@file:JvmName("VideoPreloadUrlProvider")

package com.baidu.netdisk.lib.videopreload

private var urlProvider: (() -> VideoPreloadUrl)? = null

fun setUrlProvider(business: (() -> VideoPreloadUrl)) {
  urlProvider = business
}

fun getUrl(): VideoPreloadUrl {
  return urlProvider?.invoke() ?: throw UnsupportedOperationException("call initVideoPreloadUrl first!")
}
