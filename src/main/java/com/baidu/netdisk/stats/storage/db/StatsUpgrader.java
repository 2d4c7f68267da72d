/*
 * Maps a database version to the step that upgrades to it.
 */
package com.baidu.netdisk.stats.storage.db;

import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.db.IVersion;

public class StatsUpgrader implements IUpgradable {

    private static final String TAG = "Upgrader";

    @Override
    public IVersion getUpgradeChain(int version) {
        switch (version) {
            case 2:
                return new StatsDbVersion2();

            default:
                // Every version other than 2, including 1, gets null.
                return null;
        }
    }
}
