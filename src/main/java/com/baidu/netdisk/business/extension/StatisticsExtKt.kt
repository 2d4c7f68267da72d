/*
 * Log a statistics event keyed by the receiver string with its null fields dropped. The advance
 * variant also triggers an upload afterwards.
 */
package com.baidu.netdisk.business.extension

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.stats.StatsManager

/**
 * 打点统计，忽略为 null 的参数
 */
fun String.updateCount(vararg args: String?) {
    val values = args.asSequence().filterNotNull().toList().toTypedArray()
    NetdiskStatisticsLogForMutilFields.getInstance().updateCount(this, *values)
}

/**
 * 打点统计，随后调用 StatsManager 的 upload
 */
fun String.advanceUpdateCount(vararg args: String?) {
    updateCount(*args)
    StatsManager.getInstance().upload()
}
