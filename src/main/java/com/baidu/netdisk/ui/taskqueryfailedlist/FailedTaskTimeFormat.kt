/*
 * Holds one date-time pattern: year-month-day, then two spaces, then 24-hour hour and minute.
 */
package com.baidu.netdisk.ui.taskqueryfailedlist

/**
 * 时间格式
 */
object FailedTaskTimeFormat {

    const val TIME_FORMAT = "yyyy-MM-dd  HH:mm"

}
