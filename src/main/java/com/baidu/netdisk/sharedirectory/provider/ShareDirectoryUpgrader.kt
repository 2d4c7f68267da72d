/*
 * Maps a database version to its upgrade step. Version 2 adds the avatar column, 3 creates the
 * permission table, triggers and view, and 4 indexes that table; any other version yields null.
 */
package com.baidu.netdisk.sharedirectory.provider

import com.baidu.netdisk.db.IUpgradable
import com.baidu.netdisk.db.IVersion

/**
 * ShareDirectoryUpgrader版本升级
 */
internal class ShareDirectoryUpgrader : IUpgradable {

    /**
     * 获得升级版本
     * @param version 当前版本
     * @return 返回的对象中包含对版本的升级方法
     */
    override fun getUpgradeChain(version: Int): IVersion? {
        return when (version) {
            2 -> OperationLogAvatarUpgrade()
            3 -> SharePermissionTableUpgrade()
            4 -> PermissionIndexUpgrade()
            else -> null
        }
    }
}
