/*
 * Registers a factory with PermissionUpgradeProvider that creates a PermissionUpgrade object whose
 * isCoverInstall answer is fixed at true.
 */
package com.baidu.netdisk.lib.register

import com.baidu.netdisk.permission.PermissionUpgrade
import com.baidu.netdisk.permission.PermissionUpgradeProvider

/**
 * 权限注册
 * 向 [PermissionUpgradeProvider] 提供覆盖安装标识。
 */
class PermissionRegister {
    companion object {
        private val TAG = "LibBaseRegister"

        fun init() {
            PermissionUpgradeProvider.initPermissionUpgrade {
                object : PermissionUpgrade {
                    /**
                     * No state or input is consulted, so every call reports a cover install.
                     */
                    override fun isCoverInstall(): Boolean {
                        return true
                    }
                }
            }
        }
    }
}
