/*
 * Click handler for the download-finished toast: it asks DownloadEventManager to open the download
 * list, which does nothing once unregistered, then records a click statistics event.
 */
package com.baidu.netdisk.transfer

import android.view.View
import com.baidu.netdisk.ubc.UBCStatistics

/**
 * 点击完成 Toast 立即跳转转移列表
 *
 * 在调用 unregisterDownloadEvent() 后 [DownloadEventManager.gotoDownloadListCallback]
 * 就会被置空
 *
 * @see [DownloadEventManager.unregisterDownloadEvent]
 */
internal object DownloadDoneClickListener : View.OnClickListener {

    override fun onClick(v: View?) {

        DownloadEventManager.invokeGotoDownloadList()
        UBCStatistics.onEventStatistics("4070", "netdisk", "clk", "download", "finish_clk", null)
    }

}
