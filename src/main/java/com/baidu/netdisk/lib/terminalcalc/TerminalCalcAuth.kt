/*
 * Holds the account factory, which must be set before getAccount is called.
 */
package com.baidu.netdisk.lib.terminalcalc

private var accountProvider: (() -> TerminalcalcAccount?)? = null
fun setAccountProvider(account: () -> TerminalcalcAccount?) {
    accountProvider = account
}

fun getAccount(): TerminalcalcAccount {
    // Each call invokes the factory again, so a replaced factory takes effect at once.
    return accountProvider?.invoke() ?: throw UnsupportedOperationException("call initTerminalcalcAccount first!")
}
