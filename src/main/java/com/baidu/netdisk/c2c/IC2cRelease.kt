/*
 * Declares the single call that starts a C2C release, with an optional ResultReceiver.
 */
package com.baidu.netdisk.c2c

import android.content.Context
import android.os.ResultReceiver

interface IC2cRelease {
    fun release(context: Context, resultReceiver: ResultReceiver?, body: String, source: String)
}
