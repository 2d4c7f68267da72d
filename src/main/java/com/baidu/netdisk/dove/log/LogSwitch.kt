/*
 * Holds a process-wide debug flag, off by default, that DoveLogger checks on every call.
 */
package com.baidu.netdisk.dove.log

object LogSwitch {

    var isDebug = false

    fun enableDebug(isDebug: Boolean) {
        this.isDebug = isDebug
    }

}
