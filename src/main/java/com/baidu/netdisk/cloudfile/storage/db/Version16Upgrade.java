/*
 * Drops the DIR_CATEGORY and FILE_PROPERTY indexes when upgrading to version 16. IF EXISTS makes a
 * missing index harmless, and any SQL error is only logged, so the upgrade goes on.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog.Logger;

/**
 * cloudfile的Migration
 */
/* package */ class Version16Upgrade extends DbMigration {
    private static final String TAG = "Version16";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        Logger.d(TAG, "upgradeToVer 16");

        try {
            // 删除2个索引
            db.execSQL("DROP INDEX IF EXISTS DIR_CATEGORY");
            db.execSQL("DROP INDEX IF EXISTS FILE_PROPERTY");
        } catch (Exception e) {
            Logger.e(TAG, "upgradeToVer 16", e);
        }
    }
}
