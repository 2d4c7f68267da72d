/*
 * Private log tag and a 1000 ms retry interval constant.
 */
@file:JvmName("CloudFileAppConfig")

package com.baidu.netdisk.component

private const val TAG = "CloudFileApplicationLike"

private const val RETRY_INTERVAL_MS = 1000L
