/*
 * Holds the result codes and Bundle keys that LiveResultReceiver reads to turn a received result
 * into a Result.
 */
package com.torsavio.kotlin.service

/**
 * 用户返回结果集中字段的封装
 */
object Extra {
    /** 方法执行结果带回的任务标识 */
    const val RESULT = "com.torsavio.RESULT"

    /** 方法执行结果成功 */
    const val SUCCESS = 1

    /** 方法执行结果失败 */
    const val FAILED = 2

    /** 方法正在执行 */
    const val OPERATING = 3

    /** server返回的错误消息 */
    const val ERROR_SERVER_MESSAGE = "com.torsavio.server_alert_message"

    /** server返回错误 */
    const val ERROR = "com.torsavio.ERROR"

    /**
     * Bundle key whose presence alone marks a failed result as a network error.
     */
    const val ERROR_NETWORK = "com.torsavio.ERROR_NETWORK"
}
