/*
 * Keeps one module-level factory for TerminalcalcBusiness, and setBusinessProvider must run before
 * getBusiness.
 */
package com.baidu.netdisk.lib.terminalcalc

private var businessProvider: (() -> TerminalcalcBusiness?)? = null
fun setBusinessProvider(business: () -> TerminalcalcBusiness?) {
    businessProvider = business
}

fun getBusiness(): TerminalcalcBusiness {
    // The factory is invoked on every call, and an unset factory or a null result throws.
    return businessProvider?.invoke() ?: throw UnsupportedOperationException("call initTerminalcalcAccount first!")
}
