package com.baidu.netdisk.share.storage.db;

import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.db.IVersion;

/**
 * The upgrade step of the offline resources database for each version it reaches.
 */
class DatabaseUpgrader implements IUpgradable {

    @Override
    public IVersion getUpgradeChain(int version) {
        switch (version) {
            case 2:
                return new UpgradeToVersion2();
            case 3:
                return new UpgradeToVersion3();
            case 4:
                return new Version4Migration();
            case 5:
                return new Version5Migration();
            default:
                return null;
        }
    }
}
