/*
 * Builds cache paths from a Context: the app's internal and external cache directories, and an
 * office subdirectory under each. It only builds strings and creates no directory.
 * DocumentUtils.clearOldCache deletes the internal office directory.
 */
package com.baidu.netdisk.document.util;

import android.content.Context;

import java.io.File;

public class OfficeCacheDir {
    /**
     * 获取内部缓存路径
     */
    public static String getInternalCachePath(Context context) {
        return context.getCacheDir().toString();
    }

    /**
     * 获取外部缓存路径
     */
    public static String getExternalCachePath(Context context) {
        return context.getExternalCacheDir().toString();
    }

    /**
     * 获取内部cache目录下的office目录
     */
    public static String getCacheDir(Context context) {
        return getInternalCachePath(context) + File.separator + "office";
    }

    /**
     * 外部cache目录下的office目录
     */
    public static String getExternalOfficeDir(Context context) {
        return getExternalCachePath(context) + File.separator + "office";
    }

}
