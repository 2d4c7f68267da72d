package com.baidu.netdisk.ubc.log

/**
 * type is the numeric code attached to each entry; writeLog stores it as its decimal string.
 */
enum class LogType(val type: Int) {
    RUNNING(0),     // 运行日志
    OPERATION(1),   // 操作日志
    SYSTEM(2),      // 系统日志
    MONITOR(3)      // 监控日志
}
