/*
 * Writes non-null messages to SaveLogger under a fixed tag; null messages are silently dropped.
 */
package com.baidu.netdisk.component.preview.log

import com.baidu.netdisk.SaveLogger

object LogPrinter {

    private const val TAG = "default"

    @JvmStatic
    fun printUbcLog(msg: String?) {
        if (msg == null) {
            return
        }
        SaveLogger.log(TAG, "", msg)
    }
}
