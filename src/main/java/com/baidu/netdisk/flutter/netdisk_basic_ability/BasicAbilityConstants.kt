/*
 * These are a log tag, permission names, a request code and keys, all private, so they are visible
 * only inside this file.
 */
package com.baidu.netdisk.flutter.netdisk_basic_ability

// 常量
private const val KEY_ALL_PERMISSION_GRANTED = "key_all_permission_granted"
private const val TAG = "NetdiskBasicAbilityPlugin"
private const val PERMISSION_REQUEST_CODE = 1000
private const val CAMERA_PERMISSION = "camera"
private const val READ_STORAGE_PERMISSION = "read_storage"
private const val WRITE_STORAGE_PERMISSION = "write_storage"
private const val BDSTOKEN_KEY = "bdstoken"
