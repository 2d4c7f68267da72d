package com.baidu.netdisk.lib.permission

/**
 * Switch and interval for the client permission check, supplied through PermissionConfigHolder.
 */
interface PermissionConfig {
    /**
     * 端权限检查是否开启
     * @return true 打开检查;false关闭检查
     */
    fun isEnabled(): Boolean

    /**
     * 获取检查的间隔时间
     * @return 时间间隔
     */
    fun getCheckInterval(): Long
}
