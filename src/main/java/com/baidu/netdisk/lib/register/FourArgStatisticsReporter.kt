/*
 * Function object that forwards an operation name and three string arguments, in order, to
 * StatisticsReporter.reportOpWithThreeArgs.
 */
package com.baidu.netdisk.lib.register

import com.baidu.netdisk.statistics.StatisticsReporter

/** 把 `(op, argOne, argTwo, argThree)` 统计上报转给 [StatisticsReporter] */
internal object FourArgStatisticsReporter : (String, String, String, String) -> Unit {
    override fun invoke(op: String, argOne: String, argTwo: String, argThree: String) {
        StatisticsReporter.reportOpWithThreeArgs(op, argOne, argTwo, argThree)
    }
}
