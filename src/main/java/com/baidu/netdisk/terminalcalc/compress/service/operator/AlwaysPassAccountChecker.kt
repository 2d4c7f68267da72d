/*
 * Reports every account as valid whenever the shared configuration asks.
 */
package com.baidu.netdisk.terminalcalc.compress.service.operator

import com.baidu.netdisk.config.IAccountChecker

object AlwaysPassAccountChecker : IAccountChecker {

    override fun isAccountValid(): Boolean {
        return true
    }
}
