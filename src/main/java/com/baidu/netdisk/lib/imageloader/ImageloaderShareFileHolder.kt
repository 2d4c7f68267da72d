/*
 * Stores the share-file supplier. getShareFile invokes it on each call and throws
 * UnsupportedOperationException when initShareFile was never called.
 */
@file:JvmName("ImageloaderShareFileHolder")

package com.baidu.netdisk.lib.imageloader

private var shareFileProvider: (() -> ImageloaderShareFile)? = null

fun initShareFile(account: () -> ImageloaderShareFile) {
    shareFileProvider = account
}

fun getShareFile(): ImageloaderShareFile {
    return shareFileProvider?.invoke()
        ?: throw UnsupportedOperationException("call initImagerloaderShareFile first!")
}
