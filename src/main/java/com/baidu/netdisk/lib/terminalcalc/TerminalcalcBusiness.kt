/*
 * Declares the two yes/no checks returned through the getBusiness factory.
 */
package com.baidu.netdisk.lib.terminalcalc

interface TerminalcalcBusiness {
    fun isSpaceEnabled(): Boolean
    /**
     * 升级传输是否生效
     */
    fun isTransferAllowed(): Boolean
}
