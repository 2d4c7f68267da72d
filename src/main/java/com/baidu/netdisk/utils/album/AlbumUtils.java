package com.baidu.netdisk.utils.album;

import android.os.Build;
import android.os.Environment;

/**
 * Device facts that the album and device-binding code report.
 */
public final class AlbumUtils {

    private AlbumUtils() {
    }

    /**
     * The name this device is bound under: its maker and model.
     */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The name of the camera's picture folder on shared storage.
     */
    public static String getDcimDirectoryName() {
        return Environment.DIRECTORY_DCIM;
    }

    /**
     * Bytes the app's heap can still grow by: its limit less what it uses now.
     */
    public static long getRemainingMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }

    /**
     * Whether downloads go to an sdcard folder of the user's own choosing rather than the
     * device's storage roots; no such choice is offered, so never.
     */
    public static boolean isCustomSdcardPathEnabled() {
        return false;
    }
}
