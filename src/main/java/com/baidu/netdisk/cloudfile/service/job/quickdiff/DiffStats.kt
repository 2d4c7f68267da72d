/*
 * Keeps a running cost-time total and a run count for one named statistic in preferences, under
 * keys built from the static key; for example "read" gives key_diff_read_cost_time and
 * key_diff_read_count.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

import com.baidu.netdisk.config.AppConfig4.getPreferences
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

private const val PREFIX = "key_diff_"

@Tag("QuickDiffer")
class DiffStats constructor(staticKey: String) {
    internal val costTimeKey = PREFIX + staticKey + "_cost_time"
    // 用于统计执行次数
    internal val countKey = PREFIX + staticKey + "_count"
    var costTime: Long
        get() = getPreferences().getLong(costTimeKey, 0)
        set(costTime) {
            getPreferences().putLong(costTimeKey, costTime)
        }

    /**
     * Reading this changes state: it returns the stored count and saves count + 1, so the first
     * read returns 0 and stores 1. count reads the same key without incrementing.
     */
    val counter: Int
        get() {
            val count = getPreferences().getInt(countKey, 0)
            getPreferences().putInt(countKey, count + 1)
            return count
        }

    val count: Int
        get() = getPreferences().getInt(countKey, 0)

    fun clear() {
        d("清空" + costTimeKey + " " + countKey + " 统计数据")
        getPreferences().remove(costTimeKey)
        getPreferences().remove(countKey)
    }
}
