/*
 * Sets the minimum gap between device overrun queries: 300000 milliseconds.
 */
package com.baidu.netdisk.transfer.scheduler

object DeviceOverrunInterval {
    /**
     * 超限设备查询接口query?method=devoverrun的查询间隔5分钟
     */
    const val QUERY_INTERVAL_MS = 5 * 60 * 1000L
}
