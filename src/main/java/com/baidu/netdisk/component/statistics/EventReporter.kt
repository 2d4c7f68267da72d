package com.baidu.netdisk.component.statistics

import com.baidu.netdisk.statistics.NetdiskStatisticsLog

/**
 * Counts a named event in the app's statistics log.
 */
object EventReporter {

    fun reportEvent(key: String) {
        NetdiskStatisticsLog.logEvent(key)
    }
}
