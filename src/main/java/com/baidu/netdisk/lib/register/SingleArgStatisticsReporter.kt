/*
 * Forwards a single operation name to StatisticsReporter.reportOp each time it is invoked.
 */
package com.baidu.netdisk.lib.register

import com.baidu.netdisk.statistics.StatisticsReporter

/** 把单参数的统计上报转给 [StatisticsReporter] */
internal object SingleArgStatisticsReporter : (String) -> Unit {
    override fun invoke(it: String) {
        StatisticsReporter.reportOp(it)
    }
}
