/*
 * Forwards an operation name and two string arguments, in order, to
 * StatisticsReporter.reportOpWithTwoArgs.
 */
package com.baidu.netdisk.lib.register

import com.baidu.netdisk.statistics.StatisticsReporter

/** 把 `(op, argOne, argTwo)` 统计上报转给 [StatisticsReporter] */
internal object ThreeArgStatisticsReporter : (String, String, String) -> Unit {
    override fun invoke(op: String, argOne: String, argTwo: String) {
        StatisticsReporter.reportOpWithTwoArgs(op, argOne, argTwo)
    }
}
