/*
 * Checks storage permission by calling PermissionContext.requestPermission for the storage
 * permission group with request code 11, then returning the value that its callback recorded.
 */
package com.baidu.netdisk.doc_scan.ocr

import android.app.Activity
import com.baidu.netdisk.permission.IPermission
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_permission.PermissionContext

/**
 * 权限处理辅助类
 */
internal object PermissionHelper {

    const val REQUEST_CODE_STORAGE = 1
    const val ROTATE_ANGLE = 90f
    const val ROTATE_NONE = 0f

    /**
     * 检查存储权限
     */
    fun hasStoragePermission(activity: Activity): Boolean {
        return checkStoragePermission(activity)
    }

    /**
     * 检查存储权限
     */
    private fun checkStoragePermission(activity: Activity): Boolean {
        // Stays false unless the callback runs with isDeny false before requestPermission returns.
        var hasPermission = false
        PermissionContext.requestPermission(activity, IPermission.STORAGE_GROUP_PERMISSION, 11) { isDeny ->
            hasPermission = !isDeny
        }
        return hasPermission
    }
}
