/*
 * Stores the transmitter factory in a private top-level var, and getTransmitter throws until
 * setTransmitterProvider has supplied one.
 */
package com.baidu.netdisk.lib.terminalcalc

private var transmitterProvider: (() -> TerminalcalcTransmitter?)? = null
fun setTransmitterProvider(business: () -> TerminalcalcTransmitter?) {
    transmitterProvider = business
}

fun getTransmitter(): TerminalcalcTransmitter {
    // A factory that returns null fails the same way as a missing factory.
    return transmitterProvider?.invoke()
        ?: throw UnsupportedOperationException("call initTerminalcalcTransmitter first!")
}
