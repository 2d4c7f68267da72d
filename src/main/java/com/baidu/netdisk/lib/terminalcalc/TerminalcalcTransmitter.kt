/*
 * Declares upload and download URLs plus a maximum concurrency value, supplied through
 * getTransmitter.
 */
package com.baidu.netdisk.lib.terminalcalc

interface TerminalcalcTransmitter {

    fun getUploadUrl(): String

    fun getDownloadUrl(): String

    fun getMaxConcurrency(): Int
}
