package com.baidu.netdisk.permission;

import android.Manifest;

/**
 * The permission groups that screens ask for.
 */
public interface IPermission {

    /**
     * Reading and writing shared storage.
     */
    String[] STORAGE_GROUP_PERMISSION = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Access to all files, where scoped storage applies.
     */
    String[] MANAGE_EXTERNAL_STORAGE_PERMISSION = {Manifest.permission.MANAGE_EXTERNAL_STORAGE};

    /** Running in the background without the system's battery optimization. */
    String[] BATTERY_OPTIMIZATION_PERMISSIONS = {Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS};

    /** The media files on shared storage: all-files access where scoped storage applies (type 12). */
    String[] MEDIA_PERMISSIONS = MANAGE_EXTERNAL_STORAGE_PERMISSION;

    /** Reading and writing files on shared storage, asked together. */
    String[] STORAGE_PERMISSIONS = STORAGE_GROUP_PERMISSION;

    /** Saving downloads to shared storage: the storage permissions. */
    String[] DOWNLOAD_PERMISSIONS = STORAGE_GROUP_PERMISSION;

    /** Saving a file a page hands over to the SD card (shared storage): the storage permissions. */
    String[] SDCARD_PERMISSIONS = STORAGE_GROUP_PERMISSION;

    /** The device's location, precise and approximate. */
    String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
}
