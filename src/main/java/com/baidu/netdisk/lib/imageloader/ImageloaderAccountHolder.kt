/*
 * Keeps a lambda that supplies the account. getAccount calls it on every use and throws
 * UnsupportedOperationException until initAccount has stored one.
 */
@file:JvmName("ImageloaderAccountHolder")

package com.baidu.netdisk.lib.imageloader

private var accountProvider: (() -> ImageloaderAccount)? = null

fun initAccount(account: () -> ImageloaderAccount) {
    accountProvider = account
}

fun getAccount(): ImageloaderAccount {
    return accountProvider?.invoke()
        ?: throw UnsupportedOperationException("call initImagerloaderAccount first!")
}
