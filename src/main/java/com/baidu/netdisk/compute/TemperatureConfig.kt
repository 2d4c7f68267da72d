/*
 * Holds begin, resume and suspend temperature thresholds with value equality.
 */
package com.baidu.netdisk.compute

open class TemperatureConfig(
        var beginTemperatureThreshold: Double,
        var resumeTemperatureThreshold: Double,
        var suspendTemperatureThreshold: Double
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals a base instance, even with
        // identical thresholds.
        if (javaClass != other?.javaClass) return false

        other as TemperatureConfig

        if (beginTemperatureThreshold != other.beginTemperatureThreshold) return false
        if (resumeTemperatureThreshold != other.resumeTemperatureThreshold) return false
        if (suspendTemperatureThreshold != other.suspendTemperatureThreshold) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields equals compares; since they are var, mutating one changes the
        // hash of a stored key.
        var result = beginTemperatureThreshold.hashCode()
        result = 31 * result + resumeTemperatureThreshold.hashCode()
        result = 31 * result + suspendTemperatureThreshold.hashCode()
        return result
    }

}
