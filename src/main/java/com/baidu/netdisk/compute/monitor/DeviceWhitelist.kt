/*
 * Exposes a fixed list of device model names through a read-only top-level property.
 */
package com.baidu.netdisk.compute.monitor

private val DEVICE_WHITELIST = arrayListOf(
    "MI 8"
)

val whitelist: ArrayList<String>
    get() = DEVICE_WHITELIST
