package com.baidu.netdisk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The device's external storage as the app sees it; init with the application context first.
 */
public final class StorageUtils {

    private static Context appContext;

    private StorageUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The app's own external files directory, or null before init or while storage is missing.
     */
    public static File getExternalFilesDir() {
        return appContext == null ? null : appContext.getExternalFilesDir(null);
    }

    public static String getExternalStorageState() {
        return Environment.getExternalStorageState();
    }

    public static File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }
}
