/*
 * Shares one Handler bound to the main looper and checks whether the calling thread is the main
 * looper's thread.
 */
package com.baidu.netdisk.timeline.util

import android.os.Handler
import android.os.Looper

private val mainHandler: Handler = object : Handler(Looper.getMainLooper()) {}

fun getMainHandler(): Handler = mainHandler

fun isMainThread() = Looper.getMainLooper().thread === Thread.currentThread()

fun isNotMainThread() = Looper.getMainLooper().thread !== Thread.currentThread()
