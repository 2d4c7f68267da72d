/*
 * Keeps a per-day counter in a string of the form "time,count". getDayRecordTimes reads the count
 * when the stored time falls on today, and incrementDayRecord returns a new record with the count
 * raised. A record from another day, or one that fails to parse, counts as zero.
 */
package com.baidu.netdisk.util

/**
 * 记录天的次数的工具
 */
object DayRecordHelper {

    /**
     * 从记录串 "17776767,23" 中读取次数 当天没有刷新过，或者记录不准确时，为0
     */
    @JvmStatic
    fun getDayRecordTimes(record: String?): Int {
        var recordTimes = 0  //默认次数为0
        // Any parse failure, such as a non-numeric field, lands in the catch and leaves the count
        // at 0.
        try {
            val recordArray = record?.split(",")
            if (recordArray != null && recordArray.size == 2) {
                val todayTime = System.currentTimeMillis()
                val lastTime = recordArray[0].toLong()
                // For example, "<earlier time today>,3" yields 3, while the same count stamped on
                // a previous day yields 0.
                if (com.baidu.netdisk.utils.DateUtils.isSameDay(todayTime, lastTime)) {
                    recordTimes = recordArray[1].toInt()
                }
            }
        } catch (e: Throwable) {
            // 出错默认0
        }
        println("getDayRecordTimes record:$record, rtn:$recordTimes")
        return recordTimes
    }

    /**
     * 将次数加1，进行记录生成
     */
    @JvmStatic
    fun incrementDayRecord(record: String?): String {
        // Starting at 1 means that a null, malformed or stale record restarts the count at one.
        var recordTimes = 1
        try {
            val recordArray = record?.split(",")
            if (recordArray != null && recordArray.size == 2) {
                val todayTime = System.currentTimeMillis()
                val lastTime = recordArray[0].toLong()
                if (com.baidu.netdisk.utils.DateUtils.isSameDay(todayTime, lastTime)) {
                    recordTimes = recordArray[1].toInt() + 1
                }
            }
        } catch (e: Throwable) {
        }
        // The first field is taken afresh from TimeUtils2.getTime() on every call, whether or not
        // the count carried over.
        return "${com.baidu.netdisk.utils.TimeUtils2.getTime()},$recordTimes"
    }
}
