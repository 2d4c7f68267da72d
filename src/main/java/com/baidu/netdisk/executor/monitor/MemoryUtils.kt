/*
 * Measures JVM heap use from Runtime: used is total minus free, and available is the maximum heap
 * minus used.
 */
package com.baidu.netdisk.executor.monitor

internal object MemoryUtils {

    @JvmStatic
    fun getUsedMemory(): Long {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()
    }

    @JvmStatic
    fun getAvailableMemory(): Long {
        return Runtime.getRuntime().maxMemory() - getUsedMemory()
    }
}
