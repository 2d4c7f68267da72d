/*
 * Builds file paths inside the image preload cache: a per-md5 image directory, big_<id> images and
 * directories in it, and small_<id> images inside each big directory. The helpers chain, small on
 * big directory on md5 directory, and any null argument yields null.
 */
package com.baidu.netdisk.preload

import com.baidu.netdisk.preload.PreloadConstants.BIG_PREFIX
import com.baidu.netdisk.preload.PreloadConstants.IMAGE_DIR_NAME
import com.baidu.netdisk.preload.PreloadConstants.JPEG_EXT
import com.baidu.netdisk.preload.PreloadConstants.SMALL_PREFIX
import java.io.File

/**
 * 图片预加载缓存fs
 * @param mCacheSize 整个预览缓存大小
 * @param mCachePath 缓存路径
 */
class ImagePreloadCache(
    mCacheSize: Int,
    mCachePath: String
) : BaseCacheManager(mCacheSize, mCachePath) {
    /**
     * 获取缓存区域的图片路径
     */
    fun getImageDirectory(md5: String): String {
        // With md5 "abc" the result is cacheDir followed directly by "abc_image" and a separator,
        // so cacheDir's own ending decides whether md5 starts a new path segment.
        return "$cacheDir$md5$IMAGE_DIR_NAME${File.separator}"
    }

    fun getBigImagePath(bigId: Int?, md5: String?): String? {
        if (md5 == null || bigId == null) {
            return null
        }
        return getImageDirectory(md5) + BIG_PREFIX + bigId + JPEG_EXT
    }

    fun getBigImageDirectory(bigId: Int?, md5: String?): String? {
        if (bigId == null || md5 == null) {
            return null
        }
        return getImageDirectory(md5) + BIG_PREFIX + bigId + File.separator
    }

    fun getSmallImagePath(bigId: Int?, smallId: Int?, md5: String?): String? {
        if (md5 == null || bigId == null || smallId == null) {
            return null
        }
        // For bigId 3 and smallId 7 this appends "big_3/small_7.jpeg" to the md5 directory.
        return getBigImageDirectory(bigId, md5) + SMALL_PREFIX + smallId + JPEG_EXT
    }

    override fun evictForSpace() {
        //不需要

    }

    /**
     * Only directories count as entries; null and regular files return false.
     */
    override fun isCacheEntry(file: File?): Boolean {
        return file != null && file.isDirectory
    }
}
