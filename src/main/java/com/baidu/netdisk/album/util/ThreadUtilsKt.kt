/*
 * Reports whether the calling thread is the main one by comparing its looper with the main looper.
 * A thread without a looper gives false.
 */
package com.baidu.netdisk.album.util

import android.os.Looper

val isMainThread: Boolean
    get() = Looper.getMainLooper() == Looper.myLooper()
