package com.baidu.netdisk.transfer

import android.view.View

/**
 * 点击下载 Toast 立即跳转转移列表
 *
 * 在调用 unregisterDownloadEvent() 后 invokeGotoDownloadList()
 * 会做基本的判断
 *
 * @see [DownloadEventManager.unregisterDownloadEvent]
 */
internal object TransferListClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        // Does nothing once the registered Activity is gone or finishing.
        DownloadEventManager.invokeGotoDownloadList()
    }

}
