/*
 * Lets an event-name string report a count through StatisticsReporter with optional arguments.
 */
package com.baidu.netdisk.business.common.statistics

import com.baidu.netdisk.statistics.StatisticsReporter

/**
 * 过滤掉传入参数中的null，只上报非空的值
 */
fun String.updateCount(
    vararg args: String?
) {
    StatisticsReporter.reportCount(
        this,
        *args.filterNotNull().toTypedArray()
    )
}
