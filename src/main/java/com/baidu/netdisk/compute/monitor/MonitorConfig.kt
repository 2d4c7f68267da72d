/*
 * Holds monitor tuning constants; only the low-battery fraction is visible outside this file.
 */
package com.baidu.netdisk.compute.monitor

const val LOW_BATTERY_LEVEL = 0.15f

private const val CHECK_INTERVAL = 3L
private const val MAX_SAMPLE_TIMES = 5
private const val TEMP_OVER_MARGIN = 5
private const val DEFAULT_TEMPERATURE = 0.0
