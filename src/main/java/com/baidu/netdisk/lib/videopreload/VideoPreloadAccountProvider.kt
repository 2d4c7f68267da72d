/*
 * Holds one global account factory; getAccount invokes it on every call and throws
 * UnsupportedOperationException until setAccountProvider has run.
 */
@file:JvmName("VideoPreloadAccountProvider")

package com.baidu.netdisk.lib.videopreload

private var accountProvider: (() -> VideoPreloadAccount)? = null

fun setAccountProvider(account: (() -> VideoPreloadAccount)) {
  accountProvider = account
}

fun getAccount(): VideoPreloadAccount {
  return accountProvider?.invoke() ?: throw UnsupportedOperationException("call initTerminalcalcAccount first!")
}
