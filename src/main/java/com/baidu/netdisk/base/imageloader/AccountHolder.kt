package com.baidu.netdisk.base.imageloader

/**
 * The image loader's account: the id of the account whose pictures it loads. Signing out clears
 * it (AccountChangeListener).
 */
object AccountHolder {
    @JvmField
    var accountId: String = ""
}
