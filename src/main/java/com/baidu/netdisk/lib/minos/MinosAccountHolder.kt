/*
 * Stores one process-wide account factory. getAccount calls it on every request and throws
 * UnsupportedOperationException until setAccountProvider has run.
 */
package com.baidu.netdisk.lib.minos

private var accountProvider: (() -> MinosAccount)? = null

fun setAccountProvider(account: () -> MinosAccount) {
    accountProvider = account
}

fun getAccount(): MinosAccount = accountProvider?.invoke()
    ?: throw UnsupportedOperationException("call initTerminalcalcAccount first!")
