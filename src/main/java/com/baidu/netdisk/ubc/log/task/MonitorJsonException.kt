package com.baidu.netdisk.ubc.log.task

/**
 * 监控日志JSON异常
 */
class MonitorJsonException(val errorNumber: Int, message: String?)
    : Exception(message)
