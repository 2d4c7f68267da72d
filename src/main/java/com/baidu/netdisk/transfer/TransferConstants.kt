/*
 * Broadcast action and extra keys shared by DownloadEventManager's senders and receiver, plus the
 * download type values carried in EXTRA_DOWNLOAD_TYPE; unknown types show the default toast.
 */
package com.baidu.netdisk.transfer

object TransferConstants {

    const val ACTION_DOWNLOAD_START = "action_download_start"

    const val ACTION_DOWNLOAD_DONE = "action_download_done"

    const val EXTRA_DOWNLOAD_TYPE = "extra_download_type"

    private const val DEFAULT_TIMEOUT_MS = 5000L

    /**
     * 默认下载类型，弹出下载toast
     */
    const val DOWNLOAD_TYPE_DEFAULT = 0

    /**
     * 移动网络下载，弹出流量下载toast
     */
    const val DOWNLOAD_TYPE_MOBILE_FLOW = 1

    /**
     * 弹出banner下载提示
     */
    const val DOWNLOAD_TYPE_BANNER = 2

}
