package com.baidu.netdisk.preload.service.media

import android.os.ResultReceiver
import androidx.collection.___3
import com.baidu.netdisk.preload.video.VideoCacheManager
import java.io.File

class M3u8DownloadTask(
    receiver: ResultReceiver,
    map: ___3<String, String>
) :
    AbstractDownloadTask(receiver, map) {
    override fun resolveDownloadUrl() {
        // The m3u8 URL is derived from mPath, while the local file below is keyed by mMd5.
        mDownloadUrl = DownloadUrls.getM3u8Url(mPath)
    }

    override fun resolveLocalPath() {
        localPath = VideoCacheManager.instance.getM3u8Path(mMd5)
    }

    /**
     * The entry is removed from the manager's map before the timestamp is bumped, so a later
     * putM3u8File can re-add it as recently used.
     */
    override fun onFileAccessed(file: File) {
        VideoCacheManager.instance.removeM3u8FromMap(file)
        file.setLastModified(System.currentTimeMillis())
    }

    /**
     * Registers the finished file with the manager so it takes part in cache accounting.
     */
    override fun onFileStored(file: File) {
        VideoCacheManager.instance.putM3u8File(file)
    }
}
