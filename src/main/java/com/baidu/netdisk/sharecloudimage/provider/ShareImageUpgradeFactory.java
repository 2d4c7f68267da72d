/*
 * Maps a database's old version to its upgrade step: version 2 gets PersonTableUpgrade, any other
 * version gets null.
 */
package com.baidu.netdisk.sharecloudimage.provider;

import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.db.IVersion;

/**
 * 分享相册表升级
 */
final class ShareImageUpgradeFactory implements IUpgradable {

    @Override
    public IVersion getUpgradeChain(int oldVersion) {
        switch (oldVersion) {
            case 2:
                return new PersonTableUpgrade();
            default:
                return null;
        }
    }
}
