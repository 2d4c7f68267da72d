/*
 * Reports Java heap use from Runtime figures: used is total minus free, available is max minus
 * used.
 */
package com.baidu.netdisk.timeline.util

private const val LOW_MEMORY_THRESHOLD = 30 * 1024 * 1024L // 低内存阈值30M

/**
 * Computed once when the file's class loads, so isLowMemory never changes afterwards.
 */
private val lowMemory: Boolean = getAvailableMemory() <= LOW_MEMORY_THRESHOLD

fun isLowMemory(): Boolean = lowMemory

fun getUsedMemory() = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()

fun getMemoryUsageRatio() = getUsedMemory().toFloat() / Runtime.getRuntime().maxMemory()

fun getAvailableMemory() = Runtime.getRuntime().maxMemory() - getUsedMemory()
