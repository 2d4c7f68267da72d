/*
 * A second facade over the AudioCacheManager singleton, in the provider package. It forwards the
 * same cache calls without extra logging. For queueing the first-ts download it takes a ready
 * PreloadFileInfo. It also exposes inAudioCacheDir.
 */
package com.baidu.netdisk.preload.audio.provider;

import com.baidu.netdisk.preload.PreloadFileInfo;
import com.baidu.netdisk.preload.PreLoadManager;
import com.baidu.netdisk.preload.audio.AudioCacheManager;
import com.baidu.netdisk.preload.audio.AudioFirstTsDataDownloadTask;

import java.io.File;

public class AudioCacheUtil {

    private static final String TAG = "AudioCacheUtil";

    public String getAudioDefaultCachePath() {
        return AudioCacheManager.getInstance().getAudioDefaultCachePath();
    }

    public void checkToClearPlayAudioCache(String md5) {
        AudioCacheManager.getInstance().checkToClearPlayAudioCache(md5);
    }

    public void clearAllCache() {
        AudioCacheManager.getInstance().clearAllCache();
    }

    public boolean isM3u8Available(String md5) {
        return AudioCacheManager.getInstance().isM3u8Available(md5);
    }

    public boolean isM3u8AvailableNoTimeLimit(String md5) {
        return AudioCacheManager.getInstance().isM3u8AvailableNoTimeLimit(md5);
    }

    public void putM3u8File(File file) {
        AudioCacheManager.getInstance().putM3u8File(file);
    }

    public void removeM3u8FromMap(File file) {
        AudioCacheManager.getInstance().removeM3u8FromMap(file);
    }

    public boolean isAllowWriteM3u8(String md5) {
        return AudioCacheManager.getInstance().isAllowWriteM3u8(md5);
    }

    public void setCurrentPlayVideoMd5(String md5) {
        AudioCacheManager.getInstance().setCurrentPlayVideoMd5(md5);
    }

    public void putTsFile(File file) {
        AudioCacheManager.getInstance().putTsFile(file);
    }

    public String getM3u8CacheKey(String platformUrl) {
        return AudioCacheManager.getInstance().getM3u8CacheKey(platformUrl);
    }

    public String getM3u8CacheFilePath(String md5) {
        return AudioCacheManager.getInstance().getM3u8CacheFilePath(md5);
    }

    /**
     * The info is used as given; the job later reads its mMd5 to find the m3u8 and the per-item ts
     * directory.
     */
    public void addFirstTsPreloadTask(PreloadFileInfo info) {
        PreLoadManager.getInstance().getTaskManager().addTask(new AudioFirstTsDataDownloadTask(info));
    }

    /**
     * This is true only for files whose immediate parent is the audio cache directory; files
     * inside per-md5 subdirectories give false.
     */
    public boolean inAudioCacheDir(final String path) {
        return AudioCacheManager.getInstance().inAudioCacheDir(path);
    }

}
