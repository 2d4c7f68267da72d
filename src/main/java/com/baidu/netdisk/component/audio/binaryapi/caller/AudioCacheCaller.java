/*
 * Forwards audio cache requests, including m3u8 and ts file bookkeeping, to the AudioCacheUtilGen
 * implementation that the CommunicationManager proxy supplies. Each method asks the proxy for that
 * interface again on every call and keeps no state of its own. Arguments are passed through
 * unchanged. When the proxy yields null, queries fall back to null or false and commands do
 * nothing, so callers see an absent component as "not cached" or "not allowed" rather than as an
 * exception. The class imposes no call order: any ordering between puts, removals and availability
 * checks is up to the implementation.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preload.PreloadFileInfo;

import java.io.File;

public final class AudioCacheCaller {
    public static String getAudioDefaultCachePath() {
        AudioCacheUtilGen audioCacheUtilGen = CommunicationManager.getInstance().getProxy().create(AudioCacheUtilGen.class);
        // Returns null when no implementation is bound, so a caller that builds a path from this
        // result must check for null first.
        return audioCacheUtilGen != null ? audioCacheUtilGen.getAudioDefaultCachePath() : null;
    }
    public static void checkToClearPlayAudioCache(String audioKey) {
        AudioCacheUtilGen audioCacheUtilGen = CommunicationManager.getInstance().getProxy().create(AudioCacheUtilGen.class);
        if (audioCacheUtilGen != null) {
            // Like every void method here, the call is silently dropped when the proxy has no
            // implementation, and no error reaches the caller.
            audioCacheUtilGen.checkToClearPlayAudioCache(audioKey);
        }
    }
    public static void clearAllCache() {
        AudioCacheUtilGen audioCacheUtilGen = CommunicationManager.getInstance().getProxy().create(AudioCacheUtilGen.class);
        if (audioCacheUtilGen != null) {
            audioCacheUtilGen.clearAllCache();
        }
    }
    public static boolean isM3u8Available(String key) {
        AudioCacheUtilGen audioCacheUtilGen = CommunicationManager.getInstance().getProxy().create(AudioCacheUtilGen.class);
        // The && short-circuits, so false comes back without any call when nothing is bound. A
        // missing component therefore reads the same as an unavailable m3u8 entry.
        return audioCacheUtilGen != null && audioCacheUtilGen.isM3u8Available(key);
    }
    /**
     * Whatever distinguishes this from isM3u8Available lies in the implementation. Here the
     * unbound fallback is the same false.
     */
    public static boolean isM3u8AvailableNoTimeLimit(String key) {
        AudioCacheUtilGen audioCacheUtilGen = CommunicationManager.getInstance().getProxy().create(AudioCacheUtilGen.class);
        return audioCacheUtilGen != null && audioCacheUtilGen.isM3u8AvailableNoTimeLimit(key);
    }
    public static void putM3u8File(File file) {
        AudioCacheUtilGen audioCacheUtilGen = CommunicationManager.getInstance().getProxy().create(AudioCacheUtilGen.class);
        if (audioCacheUtilGen != null) {
            audioCacheUtilGen.putM3u8File(file);
        }
    }
    public static void removeM3u8FromMap(File file) {
        AudioCacheUtilGen audioCacheUtilGen = CommunicationManager.getInstance().getProxy().create(AudioCacheUtilGen.class);
        if (audioCacheUtilGen != null) {
            audioCacheUtilGen.removeM3u8FromMap(file);
        }
    }
    /**
     * Returns false when unbound, so writes are refused by default whenever the cache component is
     * missing.
     */
    public static boolean isAllowWriteM3u8(String key) {
        AudioCacheUtilGen audioCacheUtilGen = CommunicationManager.getInstance().getProxy().create(AudioCacheUtilGen.class);
        return audioCacheUtilGen != null && audioCacheUtilGen.isAllowWriteM3u8(key);
    }
    public static void setCurrentPlayVideoMd5(String md5) {
        AudioCacheUtilGen audioCacheUtilGen = CommunicationManager.getInstance().getProxy().create(AudioCacheUtilGen.class);
        if (audioCacheUtilGen != null) {
            audioCacheUtilGen.setCurrentPlayVideoMd5(md5);
        }
    }
    public static void putTsFile(File file) {
        AudioCacheUtilGen audioCacheUtilGen = CommunicationManager.getInstance().getProxy().create(AudioCacheUtilGen.class);
        if (audioCacheUtilGen != null) {
            audioCacheUtilGen.putTsFile(file);
        }
    }
    /**
     * Both this key lookup and the path lookup below yield null when unbound. Pass the result on
     * only after a null check.
     */
    public static String getM3u8CacheKey(String key) {
        AudioCacheUtilGen audioCacheUtilGen = CommunicationManager.getInstance().getProxy().create(AudioCacheUtilGen.class);
        return audioCacheUtilGen != null ? audioCacheUtilGen.getM3u8CacheKey(key) : null;
    }
    public static String getM3u8CacheFilePath(String md5) {
        AudioCacheUtilGen audioCacheUtilGen = CommunicationManager.getInstance().getProxy().create(AudioCacheUtilGen.class);
        return audioCacheUtilGen != null ? audioCacheUtilGen.getM3u8CacheFilePath(md5) : null;
    }
    public static void addFirstTsPreloadTask(PreloadFileInfo preloadFileInfo) {
        AudioCacheUtilGen audioCacheUtilGen = CommunicationManager.getInstance().getProxy().create(AudioCacheUtilGen.class);
        if (audioCacheUtilGen != null) {
            audioCacheUtilGen.addFirstTsPreloadTask(preloadFileInfo);
        }
    }
    /**
     * Returns false when unbound, so no path is reported as lying inside the audio cache
     * directory.
     */
    public static boolean inAudioCacheDir(String absolutePath) {
        AudioCacheUtilGen audioCacheUtilGen = CommunicationManager.getInstance().getProxy().create(AudioCacheUtilGen.class);
        return audioCacheUtilGen != null && audioCacheUtilGen.inAudioCacheDir(absolutePath);
    }
}
