/*
 * Shared download constants: codes for where a download action comes from and its mode, a retry
 * limit, a P2P restart action string and the P2P reconnect delay in milliseconds.
 */
package com.baidu.netdisk.download.base

object DownloadConstants {
    /**下载操作来源***/
    const val FROM_DEFAULT = 0

    const val FROM_RESUME = 1

    const val FROM_RETRY = 2

    /**下载工作除模式***/
    const val MODE_DEFAULT = 0

    const val MODE_RESUME = 1

    /**最大重试次数**/
    const val MAX_RETRY_COUNT = 20

    const val ACTION_TASK_P2P_RESTART_NOTIFICATION = "Action_Task_P2p_Restart_Notification"

    /**重新连接P2P的延迟**/
    const val TIMEOUT_MS = 600L

}
