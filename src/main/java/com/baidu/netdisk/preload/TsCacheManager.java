/*
 * Tracks subdirectories that contain exactly one item, itself a directory whose name ends in _0.
 * For example, a directory holding only x_0 counts, while one holding x_0 and y does not. No
 * eviction hook is added, leaving addFile to oldest-first eviction.
 */
package com.baidu.netdisk.preload;

import com.baidu.netdisk.kernel.log.Logger2;

import java.io.File;

public class TsCacheManager extends BaseCacheManager {

    private static final String TAG = "TsCacheManager";

    public TsCacheManager(int maxSize, String cacheDir) {
        super(maxSize, cacheDir);
    }

    @Override
    protected boolean isCacheEntry(File pathname) {
        if (pathname.isDirectory()) {
            // 目录下只有1个以"_0"结尾的子目录时才算缓存项
            File[] files = pathname.listFiles();
            if (files != null && files.length == 1) {
                File file = files[0];
                Logger2.d(TAG, file.getName());
                if (file.isDirectory() && file.getName().endsWith("_0")) {
                    return true;
                }
            }

        }
        return false;
    }

    @Override
    protected void evictForSpace() {

    }
}
