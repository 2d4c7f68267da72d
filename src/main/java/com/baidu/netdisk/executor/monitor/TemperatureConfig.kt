/*
 * Holds three mutable temperature thresholds with value equality. equals requires the exact same
 * runtime class and equal values for all three thresholds. hashCode combines the same three values
 * with a multiplier of 31, keeping it consistent with equals.
 */
package com.baidu.netdisk.executor.monitor

open class TemperatureConfig(
        var beginThreshold: Double,
        var resumeThreshold: Double,
        var suspendThreshold: Double) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a DefaultTemperatureConfig never equals a plain
        // TemperatureConfig, even when all thresholds match.
        if (javaClass != other?.javaClass) return false

        other as TemperatureConfig

        if (beginThreshold != other.beginThreshold) return false
        if (resumeThreshold != other.resumeThreshold) return false
        return suspendThreshold == other.suspendThreshold
    }

    override fun hashCode(): Int {
        var result = beginThreshold.hashCode()
        result = 31 * result + resumeThreshold.hashCode()
        result = 31 * result + suspendThreshold.hashCode()
        return result
    }
}
