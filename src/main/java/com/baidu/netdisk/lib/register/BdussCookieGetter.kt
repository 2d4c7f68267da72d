/*
 * Function object that builds a cookie string from the current account's BDUSS, reading it again
 * on every invoke.
 */
package com.baidu.netdisk.lib.register

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.util.CookieUtils

/** BDUSS cookie 字符串 */
internal object BdussCookieGetter : () -> String {
    override fun invoke(): String {
        return CookieUtils.getCookieByBduss(AccountUtils.getInstance().bduss)
    }
}
