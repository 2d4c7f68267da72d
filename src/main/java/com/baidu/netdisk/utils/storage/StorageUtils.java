package com.baidu.netdisk.utils.storage;

import android.content.Context;
import android.os.Environment;

import com.baidu.netdisk.utils.FileSpaceUtils;

/**
 * The shared storage as the transfer lists check it: its root, and whether it is mounted so that
 * files can be written to it.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /** The root the app keeps its downloaded files under by default: its external files folder. */
    public static String getDefaultRootPath(Context context) {
        return context.getExternalFilesDir("").getAbsolutePath();
    }

    public static String getSDPath() {
        return FileSpaceUtils.StorageUtils.getSDPath();
    }

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isStorageAvailable() {
        return isSdcardAvailable();
    }

    public static boolean checkStorageAvailable() {
        return isSdcardAvailable();
    }
}
