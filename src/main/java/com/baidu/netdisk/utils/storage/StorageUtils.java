package com.baidu.netdisk.utils.storage;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.baidu.netdisk.kernel.BaseApplication;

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

    /** Whether the shared storage has any room left for the app to write to. */
    public static boolean hasSdcardSpace() {
        return FileSpaceUtils.StorageUtils.getAvailableSize(getSDPath()) > 0L;
    }

    public static boolean isStorageAvailable() {
        return isSdcardAvailable();
    }

    public static boolean checkStorageAvailable() {
        return isSdcardAvailable();
    }

    /** The app's cache folder on the shared storage (its private one when none), ending in '/'. */
    public static String getCacheRootPath() {
        Context context = BaseApplication.getInstance();
        java.io.File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getPath() + "/";
    }

    /** A folder for temporary files (pictures downloaded to be shared) in the app's private cache. */
    public static String getTempDir(Context context) {
        java.io.File dir = new java.io.File(context.getCacheDir(), "temp");
        dir.mkdirs();
        return dir.getPath();
    }

    /** Tells the media store about the file at path. */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
