/*
 * Keeps a factory for the Clipboard implementation. getClipboard invokes it on every call and
 * throws until initClipboard registers one.
 */
@file:JvmName("ClipboardHolder")

package com.baidu.netdisk.component.base

private var clipboardProvider: (() -> Clipboard)? = null

fun initClipboard(business: () -> Clipboard){
    clipboardProvider = business
}

fun getClipboard(): Clipboard {
    return clipboardProvider?.invoke() ?: throw UnsupportedOperationException("call initClipboard first!")
}
