/*
 * Stores one process-wide membership factory. getBusiness calls it on every request and throws
 * UnsupportedOperationException until setBusinessProvider has run.
 */
package com.baidu.netdisk.lib.minos

private var businessProvider: (() -> MinosBusiness)? = null

fun setBusinessProvider(business: () -> MinosBusiness) {
    businessProvider = business
}

fun getBusiness(): MinosBusiness = businessProvider?.invoke()
    ?: throw UnsupportedOperationException("call initMinosAccount first!")
