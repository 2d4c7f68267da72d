/*
 * Singleton exposing two public integer constants, 0 and 1, usable as compile-time values
 * elsewhere.
 */
package com.baidu.netdisk.ui.transfer

object PathHelper {
    const val TYPE_ZERO = 0
    const val TYPE_ONE = 1
}
