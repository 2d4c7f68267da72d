/*
 * Tracks entries that are subdirectories of the cache directory holding more than one file,
 * excluding the preview subdirectory. It adds no eviction hook. Instead, clearIfFull wipes every
 * tracked entry except the one being played once the tracked size reaches the limit.
 */
package com.baidu.netdisk.preload;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;

import java.io.File;
import java.util.Map;
import java.util.Set;

public class PlayCacheManager extends BaseCacheManager {

    private static final String TAG = "PlayCacheManager";

    private static final String PREVIEW_DIR = "preview";

    public PlayCacheManager(int maxSize, String cacheDir) {
        super(maxSize, cacheDir);
    }

    @Override
    protected boolean isCacheEntry(File pathname) {
        if (pathname.isDirectory() && !TextUtils.equals(pathname.getPath(), cacheDir + File.separator + PREVIEW_DIR)) {
            // 非 preview 目录且其中文件数量大于1时才算缓存项
            File[] files = pathname.listFiles();
            if (files != null && files.length > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * path is relative to cacheDir and is matched as an exact path string against tracked entries.
     * With maxSize 1000, clearing happens at currentSize 1000; below that, nothing is cleared.
     */
    public void clearIfFull(String path) {
        if (currentSize.get() >= maxSize) {
            Logger2.d(TAG, "缓存空间不足，清空所有缓存");
            clearExcept(cacheDir + path);
        } else {
            Logger2.d(TAG, "缓存空间充足，不需要清理");
        }
    }

    private void clearExcept(String path) {
        Logger2.i(TAG, "clear ");
        Set<Map.Entry<File, Long>> entrySet = fileTimestamps.entrySet();
        for (Map.Entry<File, Long> entry : entrySet) {
            File file = entry.getKey();
            Logger2.d(TAG, "file path:" + file.getPath() + " current path:" + path);
            if (!file.getPath().equals(path)) {
                delete(file);
            }
        }
        fileTimestamps.clear();
        currentSize.set(0);
    }

    @Override
    protected void evictForSpace() {
    }
}
