/*
 * Holds one process-wide CookieAccount provider. initBizCookieAccount must run before
 * bizCookieAccount, which otherwise throws RuntimeException.
 */
package com.baidu.netdisk.utils.netinfo

private var accountProvider: (() -> CookieAccount)? = null

fun initBizCookieAccount(account: () -> CookieAccount) {
    accountProvider = account
}

fun bizCookieAccount(): CookieAccount {
    return accountProvider?.invoke()
        ?: throw RuntimeException("call initBizCookieAccount first!")
}
