/*
 * Returns VideoDbVersion as the upgrade step for version 2, and null for every other version.
 */
package com.baidu.netdisk.preview.video.storage.db

import com.baidu.netdisk.db.IUpgradable
import com.baidu.netdisk.db.IVersion

class VideoDbUpgrader:IUpgradable {
    override fun getUpgradeChain(version: Int): IVersion? {
        return when (version) {
            2-> VideoDbVersion()
            else -> null
        }
    }
}
