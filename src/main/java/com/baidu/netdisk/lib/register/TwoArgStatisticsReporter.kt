/*
 * Forwards an operation name and one string argument to StatisticsReporter.reportOpWithOneArg
 * unchanged.
 */
package com.baidu.netdisk.lib.register

import com.baidu.netdisk.statistics.StatisticsReporter

/** 把 `(op, argOne)` 统计上报转给 [StatisticsReporter] */
internal object TwoArgStatisticsReporter : (String, String) -> Unit {
    override fun invoke(op: String, argOne: String) {
        StatisticsReporter.reportOpWithOneArg(op, argOne)
    }
}
