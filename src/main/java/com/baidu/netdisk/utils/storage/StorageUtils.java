package com.baidu.netdisk.utils.storage;

import android.os.Environment;

import com.baidu.netdisk.utils.FileSpaceUtils;

/**
 * The shared storage as the transfer lists check it: its root, and whether it is mounted so that
 * files can be written to it.
 */
public final class StorageUtils {

    private StorageUtils() {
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
