/*
 * Stores the params supplier. getParams invokes it on each call and throws
 * UnsupportedOperationException until initParams has been called.
 */
@file:JvmName("ImageloaderParamsHolder")

package com.baidu.netdisk.lib.imageloader

private var paramsProvider: (() -> ImageloaderParams)? = null

fun initParams(account: () -> ImageloaderParams) {
    paramsProvider = account
}

fun getParams(): ImageloaderParams {
    return paramsProvider?.invoke()
        ?: throw UnsupportedOperationException("call initImagerloaderParams first!")
}
