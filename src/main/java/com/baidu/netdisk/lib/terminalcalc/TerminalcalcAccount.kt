/*
 * Declares the account contract that getAccount returns: several reads plus one setter for bduss.
 */
package com.baidu.netdisk.lib.terminalcalc

interface TerminalcalcAccount {
    fun isMemberAccount(): Boolean
    fun getAccountName(): String
    fun getBduss(): String
    fun getUid(): String
    fun setBduss(bduss: String)
    fun isLogin(): Boolean
}
