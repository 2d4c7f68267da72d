/*
 * Constants: one string key and three integer state codes, 0, 1 and 2.
 */
package com.baidu.netdisk.appid

object AppIdFingerPrintKeys {
    const val fingerPrintNode = "finger_print_node"
    const val stateOff = 0
    const val stateOn = 1
    const val stateOther = 2
}
