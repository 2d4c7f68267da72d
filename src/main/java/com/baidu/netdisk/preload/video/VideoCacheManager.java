/*
 * Process-wide singleton that owns the on-disk video cache directory and lazily builds three
 * size-limited stores under it: an m3u8 store, a ts store, and a preview-image store in its
 * preview subfolder. Each accessor first calls the matching synchronized init method, so a store
 * is built on first use and reused after that. Most query and path methods hand a string or md5
 * key straight to an M3u8CacheManager check or path getter. Clearing the whole cache, a one-off
 * smooth-cache trim, and finding or deleting an older cache folder sit alongside them.
 */
package com.baidu.netdisk.preload.video;

import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.DownloadPathConfig;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preload.ImagePreloadCache;
import com.baidu.netdisk.preload.M3u8CacheManager;
import com.baidu.netdisk.preload.PlayCacheManager;
import com.baidu.netdisk.preload.TsCacheManager;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;

public class VideoCacheManager {

    private static final String TAG = "VideoCacheManager";
    public static final String PREVIEW_DIR = "preview";

    /**
     * Absolute cache root ending in a separator, so subpaths such as PREVIEW_DIR can be appended
     * directly.
     */
    private final String cacheDir;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile VideoCacheManager instance;

    private M3u8CacheManager m3u8Cache;

    private TsCacheManager tsCache;

    private ImagePreloadCache previewCache;

    /**
     * Md5 of the video now playing; isAllowWriteM3u8 refuses writes for this md5.
     */
    private String currentPlayVideoMd5;

    protected File cacheDirFile;

    /**
     * 100 MiB, i.e. 104,857,600 bytes, used as the limit for the m3u8, ts and preview stores.
     */
    private static final int DEFAULT_CACHE_SIZE = 100 * 1024 * 1024;

    /**
     * 512 MiB (536,870,912 bytes); this still fits in an int, whose maximum is about 2.1 billion.
     */
    private static final int SMOOTH_CACHE_SIZE = 2 * 256 * 1024 * 1024;

    private static final int M3U8_CACHE_SIZE = DEFAULT_CACHE_SIZE;

    private static final int TS_CACHE_SIZE = DEFAULT_CACHE_SIZE;

    /**
     * Current cache folder name; VIDEO_CACHE_DIR is the older folder that is only probed by
     * hasOldVideoCache and deleted by deleteVideoCacheDir.
     */
    private static final String VIDEO_CACHE_DIR_V2 = ".videocache01";

    private static final String VIDEO_CACHE_DIR = ".videocache";

    public static final String DEFAULT_SUFFIX = "_0";

    /**
     * Builds the root from the default download directory and creates the folder if it is missing.
     */
    private VideoCacheManager() {
        cacheDir = DownloadPathConfig.getDefaultDirectory(BaseApplication.getInstance()) + File.separator + VIDEO_CACHE_DIR_V2 + File.separator;
        cacheDirFile = new File(cacheDir);
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
    }

    /**
     * The first check skips the lock once the instance exists; the second check, under the class
     * lock, keeps two racing threads from each building one.
     */
    public static VideoCacheManager getInstance() {
        if (null == instance) {
            synchronized (VideoCacheManager.class) {
                if (null == instance) {
                    instance = new VideoCacheManager();
                }
            }
        }
        return instance;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    // m3u8

    public boolean isM3u8Cached(String key) {
        // Every delegating method calls an init method first because the stores stay null until
        // then; skipping that call would throw NullPointerException.
        initM3u8Cache();
        return m3u8Cache.is1080Fresh(key);
    }

    public boolean isM3u8Valid(String key) {
        initM3u8Cache();
        return m3u8Cache.isHdCached(key);
    }

    public boolean isM3u8Exists(String key) {
        initM3u8Cache();
        return m3u8Cache.isHdFresh(key);
    }

    public boolean isTsCached(String key) {
        initM3u8Cache();
        return m3u8Cache.is720pCached(key);
    }

    public boolean isTsValid(String key) {
        initM3u8Cache();
        return m3u8Cache.is480pCached(key);
    }

    public boolean isTsExpired(String key) {
        initM3u8Cache();
        return m3u8Cache.isAudioCached(key);
    }

    public boolean isTsComplete(String key) {
        initM3u8Cache();
        return m3u8Cache.is360pCached(key);
    }

    public String getM3u8Path(String key) {
        initM3u8Cache();
        return m3u8Cache.get1080FilePath(key);
    }

    public String getM3u8Url(String key) {
        initM3u8Cache();
        return m3u8Cache.getHdFilePath(key);
    }

    public String getM3u8Md5(String key) {
        initM3u8Cache();
        return m3u8Cache.get720pFilePath(key);
    }

    public String getTsPath(String key) {
        initM3u8Cache();
        return m3u8Cache.get480pFilePath(key);
    }

    public String getTsUrl(String key) {
        initM3u8Cache();
        return m3u8Cache.get360pFilePath(key);
    }

    public String getTsMd5(String key) {
        initM3u8Cache();
        return m3u8Cache.getPrFilePath(key);
    }

    public String getTsFileName(String key) {
        initM3u8Cache();
        return m3u8Cache.getAudioFilePath(key);
    }

    public String getM3u8Name(String md5) {
        initM3u8Cache();
        return m3u8Cache.get1080Key(md5);
    }

    public String getM3u8FilePath(String key) {
        initM3u8Cache();
        return m3u8Cache.getHdKey(key);
    }

    public void putM3u8File(File file) {
        initM3u8Cache();
        m3u8Cache.addFile(file);
    }

    public void removeM3u8FromMap(File file) {
        initM3u8Cache();
        m3u8Cache.removeFile(file);
    }

    public boolean isAllowWriteM3u8(String md5) {
        // True for an empty or null md5, or for any md5 other than the playing one; e.g. with
        // "abc" playing, "abc" gives false and "def" gives true.
        return (TextUtils.isEmpty(md5) || !md5.equals(currentPlayVideoMd5));
    }

    public void setCurrentPlayVideoMd5(String md5) {
        currentPlayVideoMd5 = md5;
        KernelLog.d(TAG, "mCurrentPlayVideoMd5:" + currentPlayVideoMd5);
    }

    // ts

    public void putTsFile(File file) {
        initTsCache();
        tsCache.addFile(file);
    }

    public void clearSmoothVideoCache(String path) {
        KernelLog.d(TAG, "checkToClearSmoothVideoCache" + " begin time:" + System.currentTimeMillis());
        // Builds a new PlayCacheManager over the same root on each call, with the 512 MiB limit,
        // instead of keeping one in a field.
        PlayCacheManager playCacheManager = new PlayCacheManager(SMOOTH_CACHE_SIZE, cacheDir);
        playCacheManager.clearIfFull(path);
        KernelLog.d(TAG, "checkToClearSmoothVideoCache" + " end   time:" + System.currentTimeMillis());
    }

    /**
     * Public and synchronized so that outside callers such as VideoPreloadTask can build the m3u8
     * store without two threads each creating one.
     */
    public synchronized void initM3u8Cache() {
        if (null == m3u8Cache) {
            m3u8Cache = new M3u8CacheManager(M3U8_CACHE_SIZE, cacheDir);
        }
    }

    private synchronized void initTsCache() {
        if (null == tsCache) {
            tsCache = new TsCacheManager(TS_CACHE_SIZE, cacheDir);
        }
    }

    private synchronized void initPreviewCache() {
        if (null == previewCache) {
            // Preview images live in the preview subfolder of the root and share the same 100 MiB
            // limit.
            previewCache = new ImagePreloadCache(DEFAULT_CACHE_SIZE,
                    cacheDir + PREVIEW_DIR + File.separator);
        }
    }

    public void putPreviewFile(File file) {
        initPreviewCache();
        previewCache.addFile(file);
    }

    public String getPreviewFilePath(int index, String md5) {
        initPreviewCache();
        return previewCache.getBigImagePath(index, md5);
    }

    public String getPreviewFileName(String md5) {
        initPreviewCache();
        return previewCache.getImageDirectory(md5);
    }

    public String getPreviewPathByRange(int offset, int index, String md5) {
        initPreviewCache();
        return previewCache.getSmallImagePath(offset, index, md5);
    }

    public String getPreviewPathByIndex(int index, String md5) {
        initPreviewCache();
        return previewCache.getBigImageDirectory(index, md5);
    }

    public boolean isPreviewCached(String md5) {
        // Answered by the m3u8 store's isPrFresh check, not by the preview store.
        initM3u8Cache();
        return m3u8Cache.isPrFresh(md5);
    }

    public void clearAllCache() {
        FileUtils2.deleteDirectory(cacheDirFile, false);
        // Records the flag under key_has_cleaned_video_cache, the same string as
        // VideoPreLoadHelper.CLEANED_CACHE_KEY.
        AppConfig4.getInstance().putBoolean("key_has_cleaned_video_cache", true);
    }

    public void deleteVideoCacheDir() {
        // Targets the older .videocache folder, not the current root.
        final String path = DownloadPathConfig.getDefaultDirectory(BaseApplication.getInstance()) + File.separator
                + VIDEO_CACHE_DIR + File.separator;
        FileUtils2.deleteDirectory(new File(path), true);
    }

    public boolean hasOldVideoCache() {
        final String path = DownloadPathConfig.getDefaultDirectory(BaseApplication.getInstance()) + File.separator
                + VIDEO_CACHE_DIR + File.separator;
        File dir = new File(path);
        // Only existence is checked, so an empty old folder still counts.
        return dir.exists();
    }
}
