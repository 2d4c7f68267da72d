/*
 * Holds the three lowercase carrier keys, each private to this object.
 */
package com.baidu.netdisk.ui.manager

// 运营商标识
object CarrierCodes {
    private const val CMCC = "cmcc"
    private const val CTCC = "ctcc"
    private const val CUCC = "cucc"
}
