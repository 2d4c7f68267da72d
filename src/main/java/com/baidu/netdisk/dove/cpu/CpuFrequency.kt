/*
 * Holds one core's current, minimum and maximum frequency in MHz for CpuMonitor, which also reuses
 * it to sum those values across cores.
 */
package com.baidu.netdisk.dove.cpu

internal data class CpuFrequency(
        /**
         * 当前的频率
         */
        var currentFrequency: Long = 0L,
        /**
         * 最小频率
         */
        var minFrequency: Long = 0L,
        /**
         * 最大频率
         */
        var maxFrequency: Long = 0L
) {

    override fun toString(): String {
        return "currentFrequency = $currentFrequency minFrequency = $minFrequency maxFrequency = $maxFrequency\n"
    }
}
