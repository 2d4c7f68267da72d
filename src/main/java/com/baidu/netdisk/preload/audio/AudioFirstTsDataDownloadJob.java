/*
 * Points the steps inherited from MediaTsDownloadJob at the audio cache. The m3u8 validity check
 * and the m3u8 path are looked up in AudioCacheManager by the item's md5. The cache root is the
 * audio cache directory. Each cached block registers the item's directory with the ts cache. The
 * type arguments are ignored throughout.
 */
package com.baidu.netdisk.preload.audio;

import com.baidu.netdisk.preload.PreloadFileInfo;
import com.baidu.netdisk.preload.service.media.MediaTsDownloadJob;

import java.io.File;

public class AudioFirstTsDataDownloadJob extends MediaTsDownloadJob {

    private static final String TAG = "AudioFirstTsDataDownloadJob";

    public AudioFirstTsDataDownloadJob(PreloadFileInfo info) {
        super(info, "AudioFirstTsDataDownloadJob");
    }

    @Override
    protected boolean isM3u8Valid(String type) {
        return AudioCacheManager.getInstance().isM3u8Available(item.mMd5);
    }

    @Override
    protected String getM3u8Path(String type) {
        return AudioCacheManager.getInstance().getM3u8CacheFilePath(item.mMd5);
    }

    @Override
    protected void onBlockCached(String blockData) {
        // This registers the per-item directory (cache root + md5 + separator), not the single
        // block; blockData is not used.
        AudioCacheManager.getInstance().putTsFile(new File(AudioCacheManager.getInstance().getAudioDefaultCachePath()
                + item.mMd5 + File.separator));
    }

    @Override
    protected String getCacheRootDir() {
        return AudioCacheManager.getInstance().getAudioDefaultCachePath();
    }

}
