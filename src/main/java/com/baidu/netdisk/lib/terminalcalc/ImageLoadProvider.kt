/*
 * Stores a factory for the image loader, and each later set call replaces the earlier one without
 * any locking.
 */
package com.baidu.netdisk.lib.terminalcalc

private var imageLoadProvider: (() -> TerminalcalcImageLoad?)? = null
fun setImageLoadProvider(business: () -> TerminalcalcImageLoad?) {
    imageLoadProvider = business
}

fun getImageLoad(): TerminalcalcImageLoad {
    // Runs the factory on each call and throws UnsupportedOperationException when it is unset or
    // returns null.
    return imageLoadProvider?.invoke()
        ?: throw UnsupportedOperationException("call initTerminalcalcImageLoad first!")
}
