/*
 * Holds the Singkil factory used by getSingkil, which throws until setSingkilProvider has run.
 */
package com.baidu.netdisk.lib.terminalcalc

private var singkilProvider: (() -> TerminalcalcSingkil?)? = null
fun setSingkilProvider(business: () -> TerminalcalcSingkil?) {
    singkilProvider = business
}

fun getSingkil(): TerminalcalcSingkil {
    // The factory is invoked anew on each call, and its result is not cached.
    return singkilProvider?.invoke() ?: throw UnsupportedOperationException("call initTerminalcalcSingkil first!")
}
