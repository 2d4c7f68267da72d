/*
 * Numeric privilege package-type codes, one constant per value, for matching against the type
 * field that keys the privilege cache.
 */
package com.baidu.netdisk.enterprise.business

/**
 * 权益类型常量
 */
object PrivilegeCodes {
    const val packageType1 = 1
    const val packageType2 = 2
    const val packageType3 = 3
    const val packageType4 = 4
    const val packageType14 = 14
    const val packageType15 = 15
    const val packageType16 = 16
    const val packageType17 = 17
    const val packageType18 = 18
    const val packageType19 = 19
    const val packageType20 = 20
    const val packageType21 = 21
    const val packageType26 = 26

}
