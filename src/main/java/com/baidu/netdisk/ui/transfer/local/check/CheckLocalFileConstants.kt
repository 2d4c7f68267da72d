/*
 * Holds private constants: a three-day interval in milliseconds and a preference key.
 */
package com.baidu.netdisk.ui.transfer.local.check

object CheckLocalFileConstants {

    /**
     * 每三天执行一次全量检测
     */
    private const val checkIntervalMs = 3 * 24 * 60 * 60 * 1000L

    private const val lastAllCheckKey = "local_delete_last_all_check"
}
