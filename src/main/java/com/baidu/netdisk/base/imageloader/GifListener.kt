/*
 * Single no-argument callback, onGifComplete, for implementers to react to.
 */
package com.baidu.netdisk.base.imageloader

/**
 * gif资源加载完成
 */
interface GifListener {

    fun onGifComplete()

}
