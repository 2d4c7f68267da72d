/*
 * Holds the request code and the intent extra keys that the permission screens share, beside
 * result codes that are file-private.
 */
package com.baidu.netdisk.permission

// 常量区

// 请求码
const val ACTIVITY_REQUEST_CODE = 1000

// 结果码
private const val RESULT_GRANTED = 1
private const val RESULT_DENIED = 2

// key 区
// 权限页面的来源
const val KEY_PERMISSION_FROM = "key_permission_from"
const val KEY_RECEIVER = "receiver"
const val KEY_PERMISSION_INFO = "permission_info"
