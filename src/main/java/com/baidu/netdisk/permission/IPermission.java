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
}
