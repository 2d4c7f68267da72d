/*
 * Shared zero and one values, typed as Int and as Long.
 */
package com.baidu.netdisk.constant

/**
 * 通用的常用数值
 */
object NumericConstants {

    const val INT_ZERO = 0

    const val LONG_ZERO: Long = 0

    const val INT_ONE = 1

    const val LONG_ONE: Long = 1
}
