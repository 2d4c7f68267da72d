/*
 * Caches playlist files as plain files directly in one directory, named key + optional quality
 * suffix + .m3u8. It answers whether a given variant exists or is still fresh, where fresh means
 * modified at most EXPIRE_MS ago. When addFile would overflow the limit, evictForSpace first
 * deletes every expired file, and then the base class falls back to oldest-first eviction.
 */
package com.baidu.netdisk.preload;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;

import java.io.File;
import java.io.FileFilter;

public class M3u8CacheManager extends BaseCacheManager {

    private static final String TAG = "M3u8CacheManager";
    private static final String M3U8_SUFFIX = ".m3u8";
    /**
     * 4 × 60 × 60 × 1000 = 14,400,000 ms, i.e. four hours, measured against each file's
     * last-modified time.
     */
    private static final int EXPIRE_MS = 4 * 60 * 60 * 1000;
    /**
     * Suffixes go between the key and .m3u8; for key abc, SUFFIX_720P gives abc_720p.m3u8.
     */
    public static final String SUFFIX_1080 = "_1080_new";
    public static final String SUFFIX_HD = "_hd";
    public static final String SUFFIX_720P = "_720p";
    public static final String SUFFIX_480P = "_480p";
    public static final String SUFFIX_360P = "_360p";
    public static final String SUFFIX_AUDIO = "_audio";

    public static final String SUFFIX_PR = "_pr";

    public M3u8CacheManager(int maxSize, String cacheDir) {
        super(maxSize, cacheDir);
    }

    @Override
    protected boolean isCacheEntry(File pathname) {
        // Only plain files are tracked; subdirectories are ignored by scans and by expiry.
        return !pathname.isDirectory();
    }

    @Override
    protected void evictForSpace() {
        removeExpiredFiles();

    }

    /**
     * Scans the directory rather than the tracked map, so expiry is judged by on-disk modification
     * time. The length is read before delete, because File.length reports 0 once the file is gone.
     */
    private void removeExpiredFiles() {
        File[] files = cacheDirFile.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return isCacheEntry(pathname);
            }
        });
        if (files != null) {
            for (File file : files) {
                if (System.currentTimeMillis() - file.lastModified() > EXPIRE_MS) {
                    fileTimestamps.remove(file);
                    int len = (int) file.length();
                    currentSize.addAndGet(-len);
                    Logger2.d(TAG, "文件已过期，移除， cacheSize:" + currentSize.get());
                    file.delete();
                }
            }

        }
    }

    /**
     * Returns null for a null or empty key; otherwise returns key + .m3u8 with no quality suffix.
     */
    public String getM3u8CacheKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return key + M3U8_SUFFIX;
    }


    public String get1080Key(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return key + SUFFIX_1080 + M3U8_SUFFIX;
    }

    public String getHdKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return key + SUFFIX_HD + M3U8_SUFFIX;
    }

    public String getPrKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return key + SUFFIX_PR + M3U8_SUFFIX;
    }

    public String get720pKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return key + SUFFIX_720P + M3U8_SUFFIX;
    }

    public String get480pKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return key + SUFFIX_480P + M3U8_SUFFIX;
    }

    public String get360pKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return key + SUFFIX_360P + M3U8_SUFFIX;
    }


    public boolean isM3u8Cached(String key, boolean isIgnoreExpireDate) {
        String cacheKey = getM3u8CacheKey(key);
        return isCacheFileValid(key, cacheKey, isIgnoreExpireDate);
    }

    /**
     * True when cacheDir + cacheKey exists and, only if ignoreExpireData is true, was modified
     * within EXPIRE_MS. A file modified five hours ago passes with false and fails with true. The
     * empty check is on key because each caller here derives cacheKey from key.
     */
    public boolean isCacheFileValid(String key, String cacheKey, boolean ignoreExpireData) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        File file = new File(cacheDir + cacheKey);

        if (!file.exists()) {
            return false;
        }
        boolean equal = false;
        if (ignoreExpireData) {
            if (System.currentTimeMillis() - file.lastModified() <= EXPIRE_MS) {
                equal = true;
            }
        } else {
            equal = true;
        }
        return equal;
    }

    /**
     * Same test as isCacheFileValid with the freshness check always applied, for the 1080 variant.
     */
    public boolean is1080Fresh(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String cacheKey = get1080Key(key);
        File file = new File(cacheDir + cacheKey);
        if (!file.exists()) {
            return false;
        }
        boolean equal = false;

        if (System.currentTimeMillis() - file.lastModified() <= EXPIRE_MS) {
            equal = true;
        }
        return equal;
    }

    /**
     * The Fresh methods require a change within four hours; the Cached methods accept any existing
     * file.
     */
    public boolean isHdFresh(String key) {
        String cachekey = getHdKey(key);
        return isCacheFileValid(key, cachekey, true);
    }

    public boolean isHdCached(String key) {
        String cachekey = getHdKey(key);
        return isCacheFileValid(key, cachekey, false);
    }

    public boolean isPrFresh(String key) {
        String cachekey = getPrKey(key);
        return isCacheFileValid(key, cachekey, true);
    }

    public boolean is720pCached(String key) {
        String cacheKey = get720pKey(key);
        return isCacheFileValid(key, cacheKey, false);
    }

    public boolean is480pCached(String key) {
        String cacheKey = get480pKey(key);
        return isCacheFileValid(key, cacheKey, false);
    }

    public boolean is360pCached(String key) {
        String cacheKey = get360pKey(key);
        return isCacheFileValid(key, cacheKey, false);
    }


    /**
     * No separator is added between cacheDir and the name, so the path lies inside the directory
     * only when cacheDir ends with one.
     */
    public String getM3u8CacheFilePath(String key) {
        return cacheDir + getM3u8CacheKey(key);
    }

    /**
     * 获取1080文件的缓存路径
     */
    public String get1080FilePath(String key) {
        return cacheDir + get1080Key(key);
    }

    public String getHdFilePath(String key) {
        return cacheDir + getHdKey(key);
    }

    public String get720pFilePath(String key) {
        return cacheDir + get720pKey(key);
    }

    public String get480pFilePath(String key) {
        return cacheDir + get480pKey(key);
    }

    public String get360pFilePath(String key) {
        return cacheDir + get360pKey(key);
    }


    /**
     * Like getAudioFilePath, returns null for an empty key; the getters above leave that check to
     * the key builders.
     */
    public String getPrFilePath(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return cacheDir + key + SUFFIX_PR + M3U8_SUFFIX;
    }

    public String getAudioFilePath(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return cacheDir + getAudioKey(key);
    }

    private String getAudioKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return key + SUFFIX_AUDIO + M3U8_SUFFIX;
    }

    /**
     * Checks existence only; audio playlists are never checked for freshness.
     */
    public boolean isAudioCached(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String cacheKey = getAudioKey(key);
        if (new File(cacheDir + cacheKey).exists()) {
            return true;
        }
        return false;
    }
}
