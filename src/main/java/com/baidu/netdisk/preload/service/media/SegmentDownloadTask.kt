package com.baidu.netdisk.preload.service.media

import android.os.ResultReceiver
import androidx.collection.___3
import com.baidu.netdisk.preload.video.VideoCacheManager
import java.io.File

class SegmentDownloadTask(
    receiver: ResultReceiver,
    map: ___3<String, String>
) : AbstractDownloadTask(receiver, map) {

    /**
     * Segments use their own URL builder, but the local path and map calls below go through the
     * same m3u8 methods as M3u8DownloadTask.
     */
    override fun resolveDownloadUrl() {
        mDownloadUrl = DownloadUrls.getSegmentUrl(mPath)
    }

    override fun resolveLocalPath() {
        localPath = VideoCacheManager.instance.getTsMd5(mMd5)
    }

    /**
     * Drop the map entry, then refresh the modification time, mirroring M3u8DownloadTask.
     */
    override fun onFileAccessed(file: File) {
        VideoCacheManager.instance.removeM3u8FromMap(file)
        file.setLastModified(System.currentTimeMillis())
    }

    override fun onFileStored(file: File) {
        VideoCacheManager.instance.putM3u8File(file)
    }
}
