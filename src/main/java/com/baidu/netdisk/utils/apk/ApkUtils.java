package com.baidu.netdisk.utils.apk;

import android.content.Context;

/**
 * Checks on installation packages.
 */
public final class ApkUtils {

    private ApkUtils() {
    }

    /** Whether the file is a package the system can read (a whole, unbroken APK). */
    public static boolean isApkValid(Context context, String path) {
        return context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }
}
