/*
 * Null-tolerant Boolean checks in which null counts as not true.
 */
@file:JvmName("BooleanExtKt")

package com.baidu.netdisk.utils.common

fun Boolean?.isTrue(): Boolean {
    return this == true
}

fun Boolean?.isNotTrue(): Boolean {
    return !isTrue()
}
