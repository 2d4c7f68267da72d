/*
 * Fixes the begin threshold at 31.0 and takes the resume and suspend thresholds from the caller.
 */
package com.baidu.netdisk.executor.monitor

class DefaultTemperatureConfig(
        resume: Double,
        suspend: Double
) : TemperatureConfig(beginThreshold = 31.0,
        resumeThreshold = resume,
        suspendThreshold = suspend)
