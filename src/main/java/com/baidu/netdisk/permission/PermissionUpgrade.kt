package com.baidu.netdisk.permission

/**
 *
 * 权限变更相关
 */
interface PermissionUpgrade {
    /**
     * 是否是覆盖安装升级了，非首次安装
     */
    fun isCoverInstall(): Boolean
}
