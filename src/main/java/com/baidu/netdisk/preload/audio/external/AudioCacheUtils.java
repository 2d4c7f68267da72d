/*
 * A stateless facade in the external package. Each method forwards to the AudioCacheManager
 * singleton, so every AudioCacheUtils object shares one cache directory, one current-play md5, and
 * the same m3u8 and ts managers. A few calls also log to the "AudioM3u8Preload" tag.
 * addFirstTsPreloadTask differs from the rest: it builds a PreloadFileInfo from an md5 and a URL
 * and hands an AudioFirstTsDataDownloadTask to the preload task manager instead of running the job
 * itself.
 */
package com.baidu.netdisk.preload.audio.external;

import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.preload.PreloadFileInfo;
import com.baidu.netdisk.preload.PreLoadManager;
import com.baidu.netdisk.preload.audio.AudioCacheManager;
import com.baidu.netdisk.preload.audio.AudioFirstTsDataDownloadTask;

import java.io.File;

public class AudioCacheUtils {


    public String getAudioDefaultCachePath() {
        Logger.d("AudioM3u8Preload", "调用主端组件external中AudioCacheUtils里的getAudioDefaultCachePath方法");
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

    /**
     * This changes state shared with every other caller of the singleton, including the provider
     * AudioCacheUtil.
     */
    public void setCurrentPlayVideoMd5(String md5) {
        AudioCacheManager.getInstance().setCurrentPlayVideoMd5(md5);
    }

    public void putTsFile(File file) {
        AudioCacheManager.getInstance().putTsFile(file);
    }

    public String getM3u8CacheKey(String platformUrl) {
        Logger.d("AudioM3u8Preload", "调用主端组件external中AudioCacheUtils里的getM3u8CacheKey方法");
        return AudioCacheManager.getInstance().getM3u8CacheKey(platformUrl);
    }

    public String getM3u8CacheFilePath(String md5) {
        return AudioCacheManager.getInstance().getM3u8CacheFilePath(md5);
    }

    /**
     * No result or error comes back to the caller; exceptions inside the job are logged by the
     * task.
     */
    public void addFirstTsPreloadTask(String md5, String platformUrl) {
        Logger.d("AudioM3u8Preload", "调用主端组件external中AudioCacheUtils里的addFirstTsPreloadTask方法");
        PreLoadManager.getInstance().getTaskManager().addTask(new AudioFirstTsDataDownloadTask(new PreloadFileInfo(md5, platformUrl)));
    }

}
