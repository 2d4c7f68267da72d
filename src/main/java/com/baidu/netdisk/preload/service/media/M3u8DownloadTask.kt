/*
 * Fills in AbstractDownloadTask's hooks: the URL comes from DownloadUrls.getAuto1080Url(mPath),
 * and localM3u8Path from VideoCacheManager's m3u8 path for mMd5. Before download the target file
 * is removed from the manager's map and touched. Once verified, it is put back.
 */
package com.baidu.netdisk.preload.service.media

import android.os.ResultReceiver
import androidx.collection.ArrayMap
import com.baidu.netdisk.preload.video.VideoCacheManager
import java.io.File

class M3u8DownloadTask(
    receiver: ResultReceiver,
    map: ArrayMap<String, String>
) :
    AbstractDownloadTask(receiver, map) {
    override fun onParamsSet() {
        mDownloadUrl = DownloadUrls.getAuto1080Url(mPath)
    }

    override fun onInitialized() {
        localM3u8Path = VideoCacheManager.getInstance().getM3u8Path(mMd5)
    }

    override fun onBeforeDownload(file: File) {
        VideoCacheManager.getInstance().removeM3u8FromMap(file)
        file.setLastModified(System.currentTimeMillis())
    }

    override fun onVerified(file: File) {
        VideoCacheManager.getInstance().putM3u8File(file)
    }
}
