package com.baidu.netdisk.main.provider

import android.Manifest
import android.app.Activity
import com.baidu.netdisk.permission.IPermission
import com.baidu.netdisk.youth.permission.presenter.PermissionPresenter
import com.baidu.netdisk.youth.permission.util.checkStoragePermission
import com.baidu.netdisk.youth.permission.util.isAllPermissionGranted
import com.baidu.netdisk.youth.permission.util.requestPermission as requestWithDialog

/**
 * Privilege provider of the modules' MPrivilegeApiGen callers: their storage permission checks and
 * requests, answered by the permission module, whose request opens the permission screen
 * (the explanation, the system's request, then the guide to the settings page when refused).
 */
class MPrivilegeApi {

    /** True when the storage permissions are missing and their request has been started. */
    fun isPermissionGroupPermission(activity: Activity?): Boolean = checkStoragePermission(activity)

    fun isStoragePermissionGranted(activity: Activity?): Boolean =
        isAllPermissionGranted(activity, IPermission.STORAGE_PERMISSIONS)

    /** True when a permission is missing and the permission screen has been asked for (type: the screen's kind). */
    fun requestPermission(activity: Activity, permissions: Array<String>, type: Int): Boolean =
        requestWithDialog(activity, permissions, type)

    /** True when the storage or camera permission is missing and the permission screen has been asked for. */
    fun requestPermissionStorageAndCamera(activity: Activity): Boolean =
        requestWithDialog(activity, IPermission.STORAGE_PERMISSIONS + Manifest.permission.CAMERA, 11)

    /** Asks the system for the storage permissions at once, with no explanation first. */
    fun requestPermissionPresenterBasePermissions(activity: Activity) {
        PermissionPresenter(activity).requestPermissions(IPermission.STORAGE_PERMISSIONS)
    }
}
