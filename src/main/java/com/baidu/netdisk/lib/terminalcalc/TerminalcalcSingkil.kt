/*
 * Declares a status read and a last-query status update, both reached through getSingkil.
 */
package com.baidu.netdisk.lib.terminalcalc

interface TerminalcalcSingkil {
    fun getFreeispStatus():String
    fun updateLastQueryStatus(status: String)
}
