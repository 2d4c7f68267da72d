/*
 * Upgrades to version 2 by asking UserSession to refresh its files. The database handle is not
 * used, and any exception is logged so the upgrade continues.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.common.db.base.UserSession;
import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog.Logger;

/**
 * cloudfile的Migration
 */
/* package */ class Version2Upgrade extends DbMigration {
    private static final String TAG = "Version2";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        Logger.d(TAG, "upgradeToVerTwo");
        try {
            UserSession.getInstance().refreshFiles();
        } catch (Exception e) {
            Logger.e(TAG, "onUpgrade.newVersion.2:" + e.toString(), e);
        }
    }
}
