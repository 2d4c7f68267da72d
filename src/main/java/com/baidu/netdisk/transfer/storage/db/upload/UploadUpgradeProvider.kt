/*
 * Maps a database version to its upgrade step: 2 clears deleted_upload_tasks, 3 nulls text 'null'
 * upload ids, and any other version gets null.
 */
package com.baidu.netdisk.transfer.storage.db.upload

import com.baidu.netdisk.db.IUpgradable
import com.baidu.netdisk.db.IVersion

class UploadUpgradeProvider : IUpgradable {
    override fun getUpgradeChain(version: Int): IVersion? = when(version) {
        2 -> ClearDeletedTableUpgrade()
        3 -> ClearUploadIdUpgrade()
        else -> null
    }
}
