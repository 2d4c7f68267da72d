/*
 * Keeps the server config factory, and getServerConfig resolves it on each call instead of caching
 * the result.
 */
package com.baidu.netdisk.lib.terminalcalc

private var serverConfigProvider: (() -> TerminalcalcServerConfig?)? = null
fun setServerConfigProvider(business: () -> TerminalcalcServerConfig?) {
    serverConfigProvider = business
}

fun getServerConfig(): TerminalcalcServerConfig {
    // A null from the factory or an unset factory both throw here.
    return serverConfigProvider?.invoke()
        ?: throw UnsupportedOperationException("call initTerminalcalcServerConfig first!")
}
