/*
 * Holds the pause between diff batch requests and the message reported when a database write
 * fails.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

object QuickDiffConstants {
    // 请求下一批数据前的等待时间
    const val delayMillis = 1000L

    const val saveFailedMessage = "数据库写入失败"
}
