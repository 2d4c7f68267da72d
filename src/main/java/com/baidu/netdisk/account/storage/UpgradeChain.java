package com.baidu.netdisk.account.storage;

import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.db.IVersion;

/**
 * The account database's upgrade step for each version it reaches.
 */
class UpgradeChain implements IUpgradable {

    @Override
    public IVersion getUpgradeChain(int version) {
        switch (version) {
            case 2:
                return new Version2Upgrade();
            case 3:
                return new UpgradeToVersionThree();
            case 4:
                return new VersionFourUpgrade();
            default:
                return null;
        }
    }
}
