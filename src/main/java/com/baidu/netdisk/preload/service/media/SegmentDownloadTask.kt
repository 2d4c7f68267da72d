/*
 * Uses the same hooks as M3u8DownloadTask with different sources: the URL from
 * DownloadUrls.getThumbJpegUrl(mPath) and localM3u8Path from VideoCacheManager.getTsMd5(mMd5).
 * Before download the file leaves the manager's m3u8 map with a fresh modification time. Once
 * verified, it is put back.
 */
package com.baidu.netdisk.preload.service.media

import android.os.ResultReceiver
import androidx.collection.ArrayMap
import com.baidu.netdisk.preload.video.VideoCacheManager
import java.io.File

class SegmentDownloadTask(
    receiver: ResultReceiver,
    map: ArrayMap<String, String>
) : AbstractDownloadTask(receiver, map) {

    override fun onParamsSet() {
        mDownloadUrl = DownloadUrls.getThumbJpegUrl(mPath)
    }

    override fun onInitialized() {
        localM3u8Path = VideoCacheManager.getInstance().getTsMd5(mMd5)
    }

    override fun onBeforeDownload(file: File) {
        VideoCacheManager.getInstance().removeM3u8FromMap(file)
        file.setLastModified(System.currentTimeMillis())
    }

    override fun onVerified(file: File) {
        VideoCacheManager.getInstance().putM3u8File(file)
    }
}
