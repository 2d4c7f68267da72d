/*
 * Declares the dependency that reports the current permission level as a string.
 */
package com.baidu.netdisk.cloudfile.base

/**
 * 云文件权限
 */
interface CloudFileBasePermission {
    fun getPermissionLevel(): String
}
