/*
 * Keeps one shared audio cache directory under the default download directory and sends m3u8
 * playlists and ts segment files to size-capped cache managers rooted in that directory. Only one
 * instance exists, created lazily. The constructor creates the directory if it is absent. The m3u8
 * and ts managers are built on first use, and every public method calls the matching init method
 * before touching them. It also stores the md5 of the item now playing, so callers can refuse to
 * write that item's m3u8. It can also tell whether a path sits directly in the cache directory.
 */
package com.baidu.netdisk.preload.audio;

import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.DownloadPathConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.preload.M3u8CacheManager;
import com.baidu.netdisk.preload.TsCacheManager;
import com.baidu.netdisk.utils.file.FileUtils;
import com.baidu.netdisk.preload.PlayCacheManager;

import java.io.File;

public class AudioCacheManager {

    private static final String TAG = "AudioCacheManager";
    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a half-built instance.
     */
    private static volatile AudioCacheManager instance = null;

    private static final String AUDIO_CACHE_DIR_NAME = ".audiocache";

    /**
     * The path ends with a separator, so appending an md5 gives a child path directly;
     * inAudioCacheDir relies on this form too.
     */
    private String audioDefaultCachePath = DownloadPathConfig.getDefaultDirectory(BaseApplication.getContext()) + File.separator
            + AUDIO_CACHE_DIR_NAME + File.separator;

    public String getAudioDefaultCachePath(){
        return audioDefaultCachePath;
    }

    protected File cacheDir;

    /**
     * 300 * 1024 * 1024 = 314,572,800 bytes, which still fits in an int.
     */
    private static final int MAX_PLAY_CACHE_SIZE = 300 * 1024 * 1024;

    /**
     * The constructor is private, so the instance can only come from getInstance; mkdirs also
     * creates any missing parent directories.
     */
    private  AudioCacheManager(){
        cacheDir = new File(audioDefaultCachePath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * The first check avoids locking once the instance exists; the second check inside the lock
     * stops two threads that both saw null from each building one.
     */
    public static AudioCacheManager getInstance(){
        if (instance == null) {
            synchronized (AudioCacheManager.class) {
                if (instance == null) {
                    instance = new AudioCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查是否需要清理
     */
    public void checkToClearPlayAudioCache(String md5) {
        Logger.d(TAG, "checkToClearSmoothVideoCache begin time:" + System.currentTimeMillis());
        // A new PlayCacheManager is built on every call, capped at 300 MB over the same directory;
        // the md5 is passed through unchanged.
        new PlayCacheManager(MAX_PLAY_CACHE_SIZE, audioDefaultCachePath).clearIfFull(md5);
        Logger.d(TAG, "checkToClearSmoothVideoCache end   time:" + System.currentTimeMillis());
    }

    /**
     * 清理所有的缓存
     */
    public void clearAllCache() {
        // Only files on disk are touched here; the existing m3u8Cache and tsCache objects are kept
        // as they are.
        FileUtils.deleteDirectory(cacheDir,false);
    }

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes.
     */
    private static final int M3U8_CACHE_SIZE = 100 * 1024 * 1024;

    private M3u8CacheManager m3u8Cache;

    /**
     * Built lazily rather than in the constructor; every m3u8 method calls this first, so
     * m3u8Cache is not null when it is used.
     */
    private void initM3u8Cache() {
        if (m3u8Cache == null) {
            m3u8Cache = new M3u8CacheManager(M3U8_CACHE_SIZE, audioDefaultCachePath);
        }
    }

    public boolean isM3u8Available(String md5) {
        initM3u8Cache();
        return m3u8Cache.isM3u8Cached(md5, true);
    }

    /**
     * This differs from isM3u8Available only in passing false instead of true as the second
     * argument of isM3u8Cached.
     */
    public boolean isM3u8AvailableNoTimeLimit(String md5) {
        initM3u8Cache();
        return m3u8Cache.isM3u8Cached(md5, false);
    }

    public void putM3u8File(File file) {
        initM3u8Cache();
        m3u8Cache.addFile(file);
    }

    public void removeM3u8FromMap(File file) {
        initM3u8Cache();
        m3u8Cache.removeFile(file);
    }

    /**
     * Writing is refused only when md5 is non-empty and equals the current play md5; e.g. with
     * current "a1", "a1" gives false, "b2" gives true and null gives true.
     */
    public boolean isAllowWriteM3u8(String md5) {
        return TextUtils.isEmpty(md5) || !md5.equals(currentVideoMd5);
    }

    /**
     * This is set only through setCurrentPlayVideoMd5; until then it is null, so isAllowWriteM3u8
     * allows every md5.
     */
    private String currentVideoMd5;

    public void setCurrentPlayVideoMd5(String md5) {
        this.currentVideoMd5 = md5;
        Logger.d(TAG, "mCurrentPlayVideoMd5:" + currentVideoMd5);
    }

    private static final int TS_CACHE_SIZE = 100 * 1024 * 1024;

    private TsCacheManager tsCache;

    /**
     * This is the same lazy pattern as initM3u8Cache, so tsCache exists before putTsFile uses it.
     */
    private void initTsCache() {
        if (tsCache == null) {
            tsCache = new TsCacheManager(TS_CACHE_SIZE, audioDefaultCachePath);
        }
    }

    public void putTsFile(File file) {
        initTsCache();
        tsCache.addFile(file);
    }

    public String getM3u8CacheKey(String platformUrl) {
        initM3u8Cache();
        return m3u8Cache.getM3u8CacheKey(platformUrl);
    }

    public String getM3u8CacheFilePath(String md5) {
        initM3u8Cache();
        return m3u8Cache.getM3u8CacheFilePath(md5);
    }

    /**
     * The result is true only when the file's immediate parent is the cache directory; e.g.
     * ".../.audiocache/x.ts" gives true but ".../.audiocache/m/x.ts" gives false.
     */
    public boolean inAudioCacheDir(final String path) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(audioDefaultCachePath)) {
            return false;
        }
        try {
            File file = new File(path);
            // getParent returns no trailing separator while audioDefaultCachePath has one, so the
            // parent is compared both with and without a separator appended.
            if (TextUtils.equals(audioDefaultCachePath, file.getParent()) || TextUtils.equals(audioDefaultCachePath, file.getParent() + File.separator)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            return false;
        }
    }

}
