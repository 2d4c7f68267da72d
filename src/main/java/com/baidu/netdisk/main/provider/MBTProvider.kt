package com.baidu.netdisk.main.provider

import android.app.Activity
import android.os.ResultReceiver
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.preview.io.model.TorrentFileInfo
import com.baidu.netdisk.share.service.OfflineDownloadServiceHelper
import com.baidu.netdisk.ui.localfile.bt.BTFileListActivity

/**
 * Torrent provider of the modules' MBTProviderGen callers (a torrent opened from a file list through
 * OpenFileDialog): it reads a cloud torrent's file list from the cloud's offline-download service
 * and opens the torrent's file list page, where the chosen files are downloaded offline.
 */
class MBTProvider {

    /** The receiver hears 1 with the QuerySInfoResponse under BaseExtras.RESULT, or 2 with the failure. */
    fun getBtInfo(serverPath: String?, fsId: String?, receiver: ResultReceiver?) {
        OfflineDownloadServiceHelper.querySInfo(BaseApplication.getInstance(), serverPath, receiver)
    }

    fun startBTFileListActivity(activity: Activity?, fileName: String?, serverPath: String?,
                                files: ArrayList<TorrentFileInfo>?, sha1: String?, gotoTransferList: Boolean) {
        activity ?: return
        BTFileListActivity.startActivity(activity, fileName, serverPath, files, sha1, gotoTransferList)
    }
}
