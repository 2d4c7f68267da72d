/*
 * Names the local config keys that store the device overrun query's last query time, device count
 * and in-list flag.
 */
package com.baidu.netdisk.transfer.constant

object DeviceOverrunKeys {
    /**
     * query?method=devoverrun接口的上次查询时间
     */
    const val KEY_LAST_QUERY_TIME = "key_last_query_deviceoverrun_time"
    /**
     * query?method=devoverrun接口返回的设备数量
     */
    const val KEY_DEV_COUNT = "dev_count"
    /**
     * query?method=devoverrun接口查询后，此设备是否在超限设备列表中
     */
    const val KEY_DEV_IN_LIST = "key_dev_in_list"
}
