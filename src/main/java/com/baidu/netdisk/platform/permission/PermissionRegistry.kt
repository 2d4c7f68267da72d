/*
 * Holds the intent extra keys and the request code shared by PermissionManager and
 * PermissionActivity, plus the process-wide map from request key to waiting listener.
 */
package com.baidu.netdisk.platform.permission

import java.util.HashMap

/**************************************************************************
 ** class: PermissionRegistry
 ** desc: 提供权限类型、权限结果
 */
object PermissionRegistry {

    // 唯一标识
    const val PERMISSIONS_TIME_KEY = "permissions_time_key"

    // 需要申请的权限
    const val PERMISSIONS_NAME_KEY = "permissions_name_key"

    // 是否使用api的方式申请权限
    const val PERMISSIONS_REQUEST_API = "permissions_request_api"

    // 是否申请过权限
    const val PERMISSIONS_HAS_REQUEST_PREFIX = "permissions_has_request_prefix_"

    // 权限申请及系统设置页面的请求码
    const val PERMISSION_REQUEST_CODE = 111


    /**
     * Entries are added at launch and removed by notifyResult or removeListener.
     */
    val listeners = HashMap<String, IPermissionListener>()
}
