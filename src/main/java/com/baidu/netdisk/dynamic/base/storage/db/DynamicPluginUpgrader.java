/*
 * Maps a target database version to its upgrade step: only version 2 returns a step, a
 * DynamicPluginDbVersion2, and every other version gives null.
 */
package com.baidu.netdisk.dynamic.base.storage.db;

import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.db.IVersion;

/**
 * 此类主要提供了DB升级的具体实现者
 */

public class DynamicPluginUpgrader implements IUpgradable {
    @Override
    public IVersion getUpgradeChain(int targetVersion) {
        IVersion iVersion = null;
        switch (targetVersion) {
            case 2:
                iVersion = new DynamicPluginDbVersion2();
                break;
        }
        return iVersion;
    }
}
