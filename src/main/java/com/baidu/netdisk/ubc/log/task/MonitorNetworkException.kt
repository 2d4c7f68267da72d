package com.baidu.netdisk.ubc.log.task

/**
 * 请求网络异常
 *
 */
class MonitorNetworkException(val errorNumber: Int, message: String?)
    : Exception(message)
