package com.baidu.netdisk.business.extension

/**
 * updateCount called with the key as its first argument, as the statistics callers outside a
 * String receiver write it.
 */
fun updateCount(key: String, vararg args: String?) = key.updateCount(*args)
