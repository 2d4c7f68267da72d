/*
 * Returns the value for key, else the smallest value, else defaultValue.
 */
package com.baidu.netdisk.account.model

fun <K> Map<out K, Int>.getOrSmallest(key: K, defaultValue: Int): Int {
    return this[key] ?: this.values.min() ?: defaultValue
}
