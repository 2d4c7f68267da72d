/*
 * Writes debug messages under the tag "dove", but only while LogSwitch.isDebug is on.
 */
package com.baidu.netdisk.dove.log

import android.util.Log

internal class DoveLogger {
    private val tag = "dove"

    fun d(msg: String) {
        if (!LogSwitch.isDebug) {
            return
        }
        Log.d(tag, msg)
    }
}
